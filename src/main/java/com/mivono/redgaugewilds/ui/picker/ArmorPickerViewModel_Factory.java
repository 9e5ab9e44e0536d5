/*
 * Builds ArmorPickerViewModel objects for Dagger from five providers: a Context, a
 * SavedStateHandle, an InventoryRepository, a FavoriteRepository and a GameDatabase. create stores
 * them unchanged. Each get call pulls one value from every provider and hands the five to
 * newInstance, which calls the constructor, so each get produces a separate view model.
 */
package com.mivono.redgaugewilds.ui.picker;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArmorPickerViewModel_Factory implements Factory<ArmorPickerViewModel> {
  /**
   * The providers are kept unresolved, so no dependency is requested when the factory is created,
   * only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so callers go through create, whose parameter order matches this constructor.
   */
  private ArmorPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public ArmorPickerViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // context first, then saved state, inventory, favorites, and the database last.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), favoritesProvider.get(), gameDbProvider.get());
  }

  public static ArmorPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider) {
    return new ArmorPickerViewModel_Factory(contextProvider, savedStateHandleProvider, inventoryRepositoryProvider, favoritesProvider, gameDbProvider);
  }

  /**
   * Static, so code that already holds the five values can build the view model without a factory
   * instance. The argument order must follow the view model constructor's parameters.
   */
  public static ArmorPickerViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      InventoryRepository inventoryRepository, FavoriteRepository favorites, GameDatabase gameDb) {
    return new ArmorPickerViewModel(context, savedStateHandle, inventoryRepository, favorites, gameDb);
  }
}
