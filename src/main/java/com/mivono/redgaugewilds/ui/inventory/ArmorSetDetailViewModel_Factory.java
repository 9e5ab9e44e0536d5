/*
 * Builds ArmorSetDetailViewModel for Dagger from five dependencies: create() stores providers for
 * a SavedStateHandle, a Context, a GameDatabase, an InventoryRepository and a FavoriteRepository,
 * and each get() draws one value from every provider and passes all five to the constructor
 * through newInstance. Because providers are kept rather than values, each get() resolves its
 * dependencies at that moment and returns a new view model, so per-instance values such as the
 * saved state handle are not shared between view models built by one factory.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArmorSetDetailViewModel_Factory implements Factory<ArmorSetDetailViewModel> {
  /**
   * Supplies the androidx SavedStateHandle, which holds saved state for a single view model
   * instance; it is fetched on each get() so each new view model receives its own handle.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private ArmorSetDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
  public ArmorSetDetailViewModel get() {
    // Arguments follow constructor order: saved state handle, context, database, inventory, then
    // favorites; adding or reordering constructor parameters requires the same change in the
    // fields, create(), this call and newInstance.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), inventoryProvider.get(), favoritesProvider.get());
  }

  public static ArmorSetDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    return new ArmorSetDetailViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, inventoryProvider, favoritesProvider);
  }

  /**
   * Builds the view model from values already in hand, skipping the providers; get() also
   * delegates here, so both paths construct identically.
   */
  public static ArmorSetDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, GameDatabase gameDb, InventoryRepository inventory,
      FavoriteRepository favorites) {
    return new ArmorSetDetailViewModel(savedStateHandle, context, gameDb, inventory, favorites);
  }
}
