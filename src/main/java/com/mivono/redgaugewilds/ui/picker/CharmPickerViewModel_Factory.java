/*
 * Builds CharmPickerViewModel objects for Dagger from four providers: a Context, a
 * SavedStateHandle, an InventoryRepository and a FavoriteRepository. create stores them. Each get
 * call draws one value from each provider and passes all four to newInstance, which invokes the
 * constructor, so no view model is reused between calls.
 */
package com.mivono.redgaugewilds.ui.picker;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CharmPickerViewModel_Factory implements Factory<CharmPickerViewModel> {
  /**
   * Providers are held instead of resolved values, so dependencies are fetched only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  /**
   * Private, so callers go through create with the same parameter order.
   */
  private CharmPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public CharmPickerViewModel get() {
    // Left-to-right argument evaluation queries the providers in constructor order: context first,
    // then saved state and inventory, and favorites last.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), favoritesProvider.get());
  }

  public static CharmPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    return new CharmPickerViewModel_Factory(contextProvider, savedStateHandleProvider, inventoryRepositoryProvider, favoritesProvider);
  }

  /**
   * Static, so a caller holding all four values can build the view model directly. The arguments
   * must follow the constructor's parameter order.
   */
  public static CharmPickerViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      InventoryRepository inventoryRepository, FavoriteRepository favorites) {
    return new CharmPickerViewModel(context, savedStateHandle, inventoryRepository, favorites);
  }
}
