/*
 * Supplies ArtianWeaponDao to Dagger. It takes an AppDatabase from its provider and passes it to
 * DatabaseModule.provideArtianWeaponDao.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideArtianWeaponDaoFactory implements Factory<ArtianWeaponDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideArtianWeaponDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ArtianWeaponDao get() {
    // The database is fetched from the provider on each get(), and nothing is cached here.
    return provideArtianWeaponDao(dbProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to build this factory.
   */
  public static DatabaseModule_ProvideArtianWeaponDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideArtianWeaponDaoFactory(dbProvider);
  }

  public static ArtianWeaponDao provideArtianWeaponDao(AppDatabase db) {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideArtianWeaponDao(db));
  }
}
