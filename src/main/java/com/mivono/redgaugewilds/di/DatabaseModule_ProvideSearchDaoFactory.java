/*
 * Supplies a SearchDao by feeding the AppDatabase from dbProvider into
 * DatabaseModule.provideSearchDao; a null result is rejected.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.SearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSearchDaoFactory implements Factory<SearchDao> {
  /**
   * The provider is held rather than resolved, so the database is only obtained when a SearchDao
   * is requested.
   */
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideSearchDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchDao get() {
    // Each call gets the database again and asks the module again for a SearchDao.
    return provideSearchDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideSearchDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideSearchDaoFactory(dbProvider);
  }

  public static SearchDao provideSearchDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchDao(db));
  }
}
