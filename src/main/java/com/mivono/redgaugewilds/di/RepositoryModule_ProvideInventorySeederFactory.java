/*
 * Supplies an InventorySeeder by fetching an InventoryRepository and a GameDatabase from their
 * providers on each get. Both are passed to RepositoryModule.INSTANCE.provideInventorySeeder. The
 * repository arrives through a provider, so getting a seeder may also trigger building that
 * repository.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;
import com.mivono.redgaugewilds.engine.InventorySeeder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideInventorySeederFactory implements Factory<InventorySeeder> {
  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideInventorySeederFactory(
      Provider<InventoryRepository> inventoryProvider, Provider<GameDatabase> gameDbProvider) {
    this.inventoryProvider = inventoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public InventorySeeder get() {
    return provideInventorySeeder(inventoryProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideInventorySeederFactory create(
      Provider<InventoryRepository> inventoryProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideInventorySeederFactory(inventoryProvider, gameDbProvider);
  }

  public static InventorySeeder provideInventorySeeder(InventoryRepository inventory,
      GameDatabase gameDb) {
    // A null result from the module fails fast here with a NullPointerException instead of
    // reaching the seeder's users.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInventorySeeder(inventory, gameDb));
  }
}
