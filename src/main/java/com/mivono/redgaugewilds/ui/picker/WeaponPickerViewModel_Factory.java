/*
 * Dagger factory for WeaponPickerViewModel. create stores six providers once; each get reads all
 * of them in constructor order and passes the values to newInstance, which calls the constructor.
 * Which values are shared between instances depends on the providers, not on this class.
 */
package com.mivono.redgaugewilds.ui.picker;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new WeaponPickerViewModel on each get() call from six providers; nothing is cached.
 */
public final class WeaponPickerViewModel_Factory implements Factory<WeaponPickerViewModel> {
  /**
   * The providers are held in the constructor's parameter order: context, saved state, inventory,
   * favourites, preferences, then game database.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private WeaponPickerViewModel_Factory(Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<InventoryRepository> inventoryRepositoryProvider, Provider<FavoriteRepository> favoritesProvider, Provider<AppPreferencesRepository> appPreferencesProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public WeaponPickerViewModel get() {
    // Every provider is read on each call, even where it returns the same shared object each time.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), inventoryRepositoryProvider.get(), favoritesProvider.get(), appPreferencesProvider.get(), gameDbProvider.get());
  }

  /**
   * This is the static entry point for wiring. Its arguments go to the private constructor in the
   * same order.
   */
  public static WeaponPickerViewModel_Factory create(Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<InventoryRepository> inventoryRepositoryProvider, Provider<FavoriteRepository> favoritesProvider, Provider<AppPreferencesRepository> appPreferencesProvider, Provider<GameDatabase> gameDbProvider) {
    return new WeaponPickerViewModel_Factory(contextProvider, savedStateHandleProvider, inventoryRepositoryProvider, favoritesProvider, appPreferencesProvider, gameDbProvider);
  }

  /**
   * It takes plain values instead of providers, so it can build the view model without going
   * through get.
   */
  public static WeaponPickerViewModel newInstance(Context context, SavedStateHandle savedStateHandle, InventoryRepository inventoryRepository, FavoriteRepository favorites, AppPreferencesRepository appPreferences, GameDatabase gameDb) {
    // Context comes first here, unlike in the skill level picker, because the order follows this
    // view model's own constructor.
    return new WeaponPickerViewModel(context, savedStateHandle, inventoryRepository, favorites, appPreferences, gameDb);
  }
}
