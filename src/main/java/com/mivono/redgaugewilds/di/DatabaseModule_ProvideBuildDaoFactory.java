/*
 * Supplies a BuildDao to Dagger by asking DatabaseModule to make one from the AppDatabase that
 * dbProvider yields. get fetches the database, then passes it to the static provideBuildDao, which
 * rejects a null result.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.BuildDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideBuildDaoFactory implements Factory<BuildDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideBuildDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BuildDao get() {
    // No caching happens here: each call asks dbProvider again and runs the module method again.
    return provideBuildDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideBuildDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideBuildDaoFactory(dbProvider);
  }

  public static BuildDao provideBuildDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBuildDao(db));
  }
}
