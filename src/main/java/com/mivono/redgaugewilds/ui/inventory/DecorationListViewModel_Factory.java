/*
 * Builds DecorationListViewModel for Dagger from four dependency providers. create stores the
 * providers, and each get call asks every provider for a value and passes the values to
 * newInstance, which calls the view model constructor. Nothing is cached here, so every get yields
 * a new view model.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DecorationListViewModel_Factory implements Factory<DecorationListViewModel> {
  /**
   * Providers are held instead of their values, so lookups happen when get runs rather than when
   * the factory is made.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private DecorationListViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public DecorationListViewModel get() {
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get());
  }

  public static DecorationListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    return new DecorationListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider);
  }

  /**
   * Arguments go to the constructor in this exact order; reordering the constructor's parameters
   * needs the same change here and in get.
   */
  public static DecorationListViewModel newInstance(Context context,
      InventoryRepository inventory, FavoriteRepository favorites, GameDatabase gameDb) {
    return new DecorationListViewModel(context, inventory, favorites, gameDb);
  }
}
