/*
 * Builds ArtianWeaponListViewModel instances from five providers: context, weapon repository,
 * favorites, game database and app preferences. create() wraps the providers without calling them.
 * Each get() resolves all five, in that order, and passes the values to newInstance(), which
 * invokes the constructor. newInstance() is the path for callers that already hold the
 * dependencies and want no providers involved.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArtianWeaponListViewModel_Factory implements Factory<ArtianWeaponListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ArtianWeaponRepository> repositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Unlike the other providers here, this one supplies app preferences; it is the fifth
   * constructor argument.
   */
  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private ArtianWeaponListViewModel_Factory(Provider<Context> contextProvider,
      Provider<ArtianWeaponRepository> repositoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.favoritesProvider = favoritesProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Builds a fresh view model per call; sharing of the underlying dependencies is decided by the
   * providers, not by this factory.
   */
  @Override
  public ArtianWeaponListViewModel get() {
    // The order here must match the constructor signature; swapping the repository arguments would
    // not compile, since their types differ.
    return newInstance(contextProvider.get(), repositoryProvider.get(), favoritesProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Every call returns a new factory that holds the given providers.
   */
  public static ArtianWeaponListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ArtianWeaponRepository> repositoryProvider,
      Provider<FavoriteRepository> favoritesProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new ArtianWeaponListViewModel_Factory(contextProvider, repositoryProvider, favoritesProvider, gameDbProvider, appPreferencesProvider);
  }

  /**
   * Calls the constructor directly with already resolved values, in the same order that get()
   * uses.
   */
  public static ArtianWeaponListViewModel newInstance(Context context,
      ArtianWeaponRepository repository, FavoriteRepository favorites, GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new ArtianWeaponListViewModel(context, repository, favorites, gameDb, appPreferences);
  }
}
