/*
 * Supplies AppraisedCharmDao to Dagger. It takes an AppDatabase from its provider and passes it to
 * DatabaseModule.provideAppraisedCharmDao.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAppraisedCharmDaoFactory implements Factory<AppraisedCharmDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideAppraisedCharmDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AppraisedCharmDao get() {
    // The database is fetched from the provider on each get(), and nothing is cached here.
    return provideAppraisedCharmDao(dbProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to build this factory.
   */
  public static DatabaseModule_ProvideAppraisedCharmDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideAppraisedCharmDaoFactory(dbProvider);
  }

  public static AppraisedCharmDao provideAppraisedCharmDao(AppDatabase db) {
    // Throws instead of returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppraisedCharmDao(db));
  }
}
