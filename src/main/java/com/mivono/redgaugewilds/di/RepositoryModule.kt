/*
 * Wires the repository layer and search components as singletons over the DAOs and GameDatabase
 * provided by DatabaseModule. Most repositories pair one Room DAO with the shared GameDatabase.
 * SearchRepository also consumes the Artian weapon and appraised charm repositories, so it shares
 * their single instances. Because GameDatabase is opened with runBlocking, the first injection of
 * any repository, seeder or engine that needs it waits for that open to complete.
 */
package com.mivono.redgaugewilds.di

import android.content.Context
import android.content.SharedPreferences
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.dao.SearchDao
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepositoryImpl
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepositoryImpl
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepositoryImpl
import com.mivono.redgaugewilds.data.repository.BuildRepository
import com.mivono.redgaugewilds.data.repository.BuildRepositoryImpl
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository
import com.mivono.redgaugewilds.data.repository.EFAConfigRepositoryImpl
import com.mivono.redgaugewilds.data.repository.FavoriteRepository
import com.mivono.redgaugewilds.data.repository.FavoriteRepositoryImpl
import com.mivono.redgaugewilds.data.repository.InventoryRepository
import com.mivono.redgaugewilds.data.repository.InventoryRepositoryImpl
import com.mivono.redgaugewilds.data.repository.SearchRepository
import com.mivono.redgaugewilds.data.repository.SearchRepositoryImpl
import com.mivono.redgaugewilds.data.update.AppUpdateRepository
import com.mivono.redgaugewilds.data.update.AppUpdateRepositoryImpl
import com.mivono.redgaugewilds.engine.InventorySeeder
import com.mivono.redgaugewilds.engine.SearchEngine
import com.mivono.redgaugewilds.engine.search.IlpSearchEngine
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Opens the private preferences file "redgaugewilds_preferences". As a singleton, every
     * component that injects SharedPreferences reads and writes the same instance.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("redgaugewilds_preferences", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideAppPreferencesRepository(
        preferences: SharedPreferences,
    ): AppPreferencesRepository = AppPreferencesRepositoryImpl(preferences)

    /**
     * Inventory is the only repository given three DAOs. It spans general inventory, Artian
     * weapons and appraised charms, and takes GameDatabase as its fourth dependency.
     */
    @Provides
    @Singleton
    fun provideInventoryRepository(
        inventoryDao: InventoryDao,
        artianWeaponDao: ArtianWeaponDao,
        appraisedCharmDao: AppraisedCharmDao,
        gameDb: GameDatabase,
    ): InventoryRepository = InventoryRepositoryImpl(
        inventoryDao, artianWeaponDao, appraisedCharmDao, gameDb,
    )

    @Provides
    @Singleton
    fun provideArtianWeaponRepository(
        dao: ArtianWeaponDao,
        gameDb: GameDatabase,
    ): ArtianWeaponRepository = ArtianWeaponRepositoryImpl(dao, gameDb)

    @Provides
    @Singleton
    fun provideAppraisedCharmRepository(
        dao: AppraisedCharmDao,
        gameDb: GameDatabase,
    ): AppraisedCharmRepository = AppraisedCharmRepositoryImpl(dao, gameDb)

    @Provides
    @Singleton
    fun provideBuildRepository(
        dao: BuildDao,
        gameDb: GameDatabase,
    ): BuildRepository = BuildRepositoryImpl(dao, gameDb)

    @Provides
    @Singleton
    fun provideEFAConfigRepository(
        dao: EFAConfigDao,
        gameDb: GameDatabase,
    ): EFAConfigRepository = EFAConfigRepositoryImpl(dao, gameDb)

    /**
     * The search repository takes the Artian weapon and appraised charm repositories rather than
     * their DAOs. Hilt resolves those through the singleton providers above, so search sees the
     * same instances the rest of the app uses.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(
        dao: SearchDao,
        artianRepository: ArtianWeaponRepository,
        appraisedCharmRepository: AppraisedCharmRepository,
        gameDb: GameDatabase,
    ): SearchRepository = SearchRepositoryImpl(dao, artianRepository, appraisedCharmRepository, gameDb)

    @Provides
    @Singleton
    fun provideFavoriteRepository(dao: FavoriteDao): FavoriteRepository =
        FavoriteRepositoryImpl(dao)

    /**
     * This binds the interface to an implementation that Hilt builds itself, through its
     * injectable constructor. The provider only returns it, which makes that one instance the
     * singleton for AppUpdateRepository.
     */
    @Provides
    @Singleton
    fun provideAppUpdateRepository(
        repository: AppUpdateRepositoryImpl,
    ): AppUpdateRepository = repository

    /**
     * The seeder receives the singleton InventoryRepository plus GameDatabase, so anything it
     * writes goes through the same repository that the rest of the app reads.
     */
    @Provides
    @Singleton
    fun provideInventorySeeder(
        inventory: InventoryRepository,
        gameDb: GameDatabase,
    ): InventorySeeder = InventorySeeder(inventory, gameDb)

    /**
     * Consumers of SearchEngine receive the IlpSearchEngine implementation, built over
     * GameDatabase and shared as one instance.
     */
    @Provides
    @Singleton
    fun provideSearchEngine(
        gameDb: GameDatabase,
    ): SearchEngine = IlpSearchEngine(gameDb)
}
