/*
 * Supplies an InventoryDao: get resolves the AppDatabase from dbProvider and passes it to
 * provideInventoryDao, which asks DatabaseModule for the DAO.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.AppDatabase;
import com.mivono.redgaugewilds.data.local.dao.InventoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideInventoryDaoFactory implements Factory<InventoryDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideInventoryDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InventoryDao get() {
    // The order is fixed: the database is obtained first, then the DAO is derived from it.
    return provideInventoryDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideInventoryDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideInventoryDaoFactory(dbProvider);
  }

  public static InventoryDao provideInventoryDao(AppDatabase db) {
    // checkNotNullFromProvides makes a null DAO fail here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInventoryDao(db));
  }
}
