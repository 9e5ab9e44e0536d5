/*
 * Dagger factory that builds WeaponListViewModel from five providers in the constructor's
 * parameter order: context, inventory, favorites, gameDb, appPreferences. create wraps the
 * providers. get pulls one value from each and calls newInstance, which is a plain constructor
 * call that can also be used without the factory.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Keeps providers, not instances, so every get() resolves its dependencies again and returns a new
 * WeaponListViewModel.
 */
public final class WeaponListViewModel_Factory implements Factory<WeaponListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  /**
   * Private, so instances come only from create.
   */
  private WeaponListViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public WeaponListViewModel get() {
    // Each call reads every provider in this fixed order; whether the values are shared or new
    // depends on how each dependency is bound.
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static WeaponListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    // Builds a new factory on each call; nothing is cached here.
    return new WeaponListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider, appPreferencesProvider);
  }

  public static WeaponListViewModel newInstance(Context context, InventoryRepository inventory,
      FavoriteRepository favorites, GameDatabase gameDb, AppPreferencesRepository appPreferences) {
    // No injection happens here; the caller supplies every dependency.
    return new WeaponListViewModel(context, inventory, favorites, gameDb, appPreferences);
  }
}
