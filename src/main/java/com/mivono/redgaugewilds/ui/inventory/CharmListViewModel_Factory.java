/*
 * Builds CharmListViewModel instances from four providers: context, inventory, favorites and game
 * database. create() stores the providers without resolving them. Each get() resolves all four and
 * passes them to newInstance(), which calls the constructor in that argument order. newInstance()
 * also serves callers that already have the dependencies in hand.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CharmListViewModel_Factory implements Factory<CharmListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private CharmListViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  /**
   * A new view model is built per call; any sharing of the repositories or database comes from the
   * providers.
   */
  @Override
  public CharmListViewModel get() {
    // Resolution order follows the constructor: context, inventory, favorites, database.
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get());
  }

  /**
   * Each call allocates a new factory; no instance is cached.
   */
  public static CharmListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    return new CharmListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider);
  }

  /**
   * Direct construction path that uses no providers.
   */
  public static CharmListViewModel newInstance(Context context, InventoryRepository inventory,
      FavoriteRepository favorites, GameDatabase gameDb) {
    return new CharmListViewModel(context, inventory, favorites, gameDb);
  }
}
