/*
 * Builds ArmorSetListViewModel instances from four dependency providers held by one factory.
 * create() only stores the providers and resolves none of them. Each get() then asks every
 * provider for a value and passes the four results to newInstance(), which calls the constructor.
 * newInstance() can also be called directly when the caller already holds the dependencies.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArmorSetListViewModel_Factory implements Factory<ArmorSetListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private ArmorSetListViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  /**
   * Every call constructs a new view model; whether the context, repositories and database are
   * shared between calls depends on the providers passed in.
   */
  @Override
  public ArmorSetListViewModel get() {
    // Providers are resolved in constructor order: context, inventory, favorites, then database.
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached here.
   */
  public static ArmorSetListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    return new ArmorSetListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider);
  }

  public static ArmorSetListViewModel newInstance(Context context, InventoryRepository inventory,
      FavoriteRepository favorites, GameDatabase gameDb) {
    return new ArmorSetListViewModel(context, inventory, favorites, gameDb);
  }
}
