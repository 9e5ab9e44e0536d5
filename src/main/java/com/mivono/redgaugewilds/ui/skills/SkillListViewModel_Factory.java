/*
 * Builds SkillListViewModel objects for Dagger from four providers: an Android Context, the game
 * database, the favorites repository and the app preferences repository. Unlike the detail
 * factories in this package, it takes no SavedStateHandle. create() is the only way to get a
 * factory, since the constructor is private. get() resolves each provider and forwards the values
 * to newInstance, which calls the constructor with the arguments in the same order.
 */
package com.mivono.redgaugewilds.ui.skills;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkillListViewModel_Factory implements Factory<SkillListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private SkillListViewModel_Factory(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SkillListViewModel get() {
    // Every provider is asked again on each call, so each get() builds a separate view model.
    // Whether the dependencies it receives are shared depends on how those bindings are scoped,
    // not on this factory.
    return newInstance(contextProvider.get(), gameDbProvider.get(), favoritesProvider.get(), appPreferencesProvider.get());
  }

  public static SkillListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new SkillListViewModel_Factory(contextProvider, gameDbProvider, favoritesProvider, appPreferencesProvider);
  }

  /**
   * The argument order must match the SkillListViewModel constructor, because the values are
   * passed straight through.
   */
  public static SkillListViewModel newInstance(Context context, GameDatabase gameDb,
      FavoriteRepository favorites, AppPreferencesRepository appPreferences) {
    return new SkillListViewModel(context, gameDb, favorites, appPreferences);
  }
}
