/*
 * Supplies a FavoriteDao: get pulls the AppDatabase from dbProvider at call time and passes it to
 * the static provideFavoriteDao, which defers to DatabaseModule.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideFavoriteDaoFactory implements Factory<FavoriteDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideFavoriteDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FavoriteDao get() {
    // The database is resolved on each call, not in the constructor, so constructing this factory
    // does not touch the database.
    return provideFavoriteDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideFavoriteDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideFavoriteDaoFactory(dbProvider);
  }

  public static FavoriteDao provideFavoriteDao(AppDatabase db) {
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFavoriteDao(db));
  }
}
