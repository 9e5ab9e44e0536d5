/*
 * Builds WeaponDetailViewModel for Dagger from five providers: first a SavedStateHandle provider,
 * then context, game database, inventory and favorites. create stores the providers. Each get
 * fetches one value from each and passes them to newInstance, which calls the constructor, so each
 * call returns a new view model.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeaponDetailViewModel_Factory implements Factory<WeaponDetailViewModel> {
  /**
   * The SavedStateHandle comes from its own provider, so each view model receives whichever handle
   * that provider returns when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private WeaponDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GameDatabase> gameDbProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.inventoryProvider = inventoryProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public WeaponDetailViewModel get() {
    // Argument order must stay in step with newInstance and the constructor: the handle first,
    // favorites last.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), inventoryProvider.get(), favoritesProvider.get());
  }

  public static WeaponDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    return new WeaponDetailViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, inventoryProvider, favoritesProvider);
  }

  /**
   * Public static so a caller with ready values can build the view model without going through
   * providers.
   */
  public static WeaponDetailViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      GameDatabase gameDb, InventoryRepository inventory, FavoriteRepository favorites) {
    return new WeaponDetailViewModel(savedStateHandle, context, gameDb, inventory, favorites);
  }
}
