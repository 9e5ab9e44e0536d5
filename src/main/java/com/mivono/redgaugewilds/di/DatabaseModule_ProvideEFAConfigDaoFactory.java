/*
 * Supplies an EFAConfigDao to Dagger: get takes an AppDatabase from dbProvider and hands it to
 * provideEFAConfigDao, which calls DatabaseModule and checks the result.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideEFAConfigDaoFactory implements Factory<EFAConfigDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideEFAConfigDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EFAConfigDao get() {
    return provideEFAConfigDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideEFAConfigDaoFactory create(Provider<AppDatabase> dbProvider) {
    // create only stores the provider; nothing is fetched until get is called.
    return new DatabaseModule_ProvideEFAConfigDaoFactory(dbProvider);
  }

  public static EFAConfigDao provideEFAConfigDao(AppDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEFAConfigDao(db));
  }
}
