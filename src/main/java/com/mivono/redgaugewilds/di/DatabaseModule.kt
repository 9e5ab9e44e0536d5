/*
 * Supplies the app's two data stores to Hilt as process-wide singletons: the Room database of
 * local records, and the GameDatabase, which is opened once and awaited before injection
 * continues. The DAO providers are unscoped and read from the singleton Room instance. Any
 * consumer of a DAO therefore shares that one database connection pool.
 */
package com.mivono.redgaugewilds.di

import android.content.Context
import androidx.room.Room
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.data.game.SqliteGameDatabase
import com.mivono.redgaugewilds.data.local.AppDatabase
import com.mivono.redgaugewilds.data.local.MIGRATION_1_2
import com.mivono.redgaugewilds.data.local.MIGRATION_2_3
import com.mivono.redgaugewilds.data.local.MIGRATION_3_4
import com.mivono.redgaugewilds.data.local.MIGRATION_4_5
import com.mivono.redgaugewilds.data.local.MIGRATION_5_6
import com.mivono.redgaugewilds.data.local.MIGRATION_6_7
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao
import com.mivono.redgaugewilds.data.local.dao.BuildDao
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao
import com.mivono.redgaugewilds.data.local.dao.InventoryDao
import com.mivono.redgaugewilds.data.local.dao.SearchDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Builds the Room database in the file "redgaugewilds.db" and registers the chained migrations
     * from version 1 up to 7. On upgrade, Room runs them in sequence, so a version-3 install
     * applies 3→4, 4→5, 5→6 and 6→7. Where no registered path covers a version, the destructive
     * fallback makes Room recreate the schema instead of throwing, and stored rows are lost.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "redgaugewilds.db",
        ).addMigrations(
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
            MIGRATION_4_5,
            MIGRATION_5_6,
            MIGRATION_6_7,
        ).fallbackToDestructiveMigration(false)
         .build()
    }

    /**
     * These are unscoped, so Hilt calls the accessor on every injection. Room hands out its DAO
     * implementations from the single AppDatabase, so all of them work against the same database.
     */
    @Provides
    fun provideInventoryDao(db: AppDatabase): InventoryDao = db.inventoryDao()

    @Provides
    fun provideFavoriteDao(db: AppDatabase): FavoriteDao = db.favoriteDao()

    @Provides
    fun provideArtianWeaponDao(db: AppDatabase): ArtianWeaponDao = db.artianWeaponDao()

    @Provides
    fun provideAppraisedCharmDao(db: AppDatabase): AppraisedCharmDao = db.appraisedCharmDao()

    @Provides
    fun provideBuildDao(db: AppDatabase): BuildDao = db.buildDao()

    @Provides
    fun provideEFAConfigDao(db: AppDatabase): EFAConfigDao = db.efaConfigDao()

    @Provides
    fun provideSearchDao(db: AppDatabase): SearchDao = db.searchDao()

    /**
     * The open call suspends, but Hilt providers cannot. runBlocking therefore blocks the thread
     * that first requests GameDatabase until opening finishes. Later requests reuse the singleton.
     */
    @Provides
    @Singleton
    fun provideGameDatabase(@ApplicationContext context: Context): GameDatabase = runBlocking {
        SqliteGameDatabase.open(context)
    }
}
