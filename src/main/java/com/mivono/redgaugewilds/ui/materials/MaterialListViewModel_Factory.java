/*
 * Lets Dagger build MaterialListViewModel. create() wraps three providers once, and each get()
 * reads them in the order context, database, favorites before passing the values to newInstance,
 * which calls the view model's constructor directly.
 */
package com.mivono.redgaugewilds.ui.materials;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a MaterialListViewModel from a Context, the game database and the favorites repository.
 * Every get() call creates a fresh instance.
 */
public final class MaterialListViewModel_Factory implements Factory<MaterialListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private MaterialListViewModel_Factory(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider) {
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public MaterialListViewModel get() {
    // The providers are read on each call, not in the constructor, so the view model receives
    // whatever each provider returns at that moment.
    return newInstance(contextProvider.get(), gameDbProvider.get(), favoritesProvider.get());
  }

  public static MaterialListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider) {
    return new MaterialListViewModel_Factory(contextProvider, gameDbProvider, favoritesProvider);
  }

  /**
   * Static, so code that already holds the three values can build the view model without a factory
   * or providers.
   */
  public static MaterialListViewModel newInstance(Context context, GameDatabase gameDb,
      FavoriteRepository favorites) {
    return new MaterialListViewModel(context, gameDb, favorites);
  }
}
