/*
 * Builds TranscendentArmorListViewModel for Dagger from five providers: context, inventory,
 * favorites, game database and app preferences. create stores them; get asks each for a value and
 * passes all five to newInstance, which calls the constructor. Every get call therefore yields a
 * new view model, and nothing is cached between calls.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TranscendentArmorListViewModel_Factory implements Factory<TranscendentArmorListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * The app preferences provider is the one dependency beyond those
   * DecorationListViewModel_Factory takes.
   */
  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private TranscendentArmorListViewModel_Factory(Provider<Context> contextProvider,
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
  public TranscendentArmorListViewModel get() {
    // Values are fetched in constructor order; a provider that throws stops the build before the
    // constructor runs.
    return newInstance(contextProvider.get(), inventoryProvider.get(), favoritesProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static TranscendentArmorListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventoryRepository> inventoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new TranscendentArmorListViewModel_Factory(contextProvider, inventoryProvider, favoritesProvider, gameDbProvider, appPreferencesProvider);
  }

  /**
   * Exposed so a caller holding ready dependencies can build the view model directly; argument
   * order must match the constructor's.
   */
  public static TranscendentArmorListViewModel newInstance(Context context,
      InventoryRepository inventory, FavoriteRepository favorites, GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new TranscendentArmorListViewModel(context, inventory, favorites, gameDb, appPreferences);
  }
}
