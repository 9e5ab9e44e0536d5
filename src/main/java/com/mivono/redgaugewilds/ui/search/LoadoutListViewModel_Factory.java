/*
 * Produces a LoadoutListViewModel from a GameDatabase provider and an AppPreferencesRepository
 * provider. create only stores the two providers. Each get call reads both providers once and
 * calls the constructor, so every call returns a separate view model instance even when the
 * database and preferences come from shared bindings.
 */
package com.mivono.redgaugewilds.ui.search;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadoutListViewModel_Factory implements Factory<LoadoutListViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private LoadoutListViewModel_Factory(Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * The database is read before the preferences, matching the constructor's parameter order.
   */
  @Override
  public LoadoutListViewModel get() {
    return newInstance(gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static LoadoutListViewModel_Factory create(Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new LoadoutListViewModel_Factory(gameDbProvider, appPreferencesProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold both dependencies. get delegates here
   * too.
   */
  public static LoadoutListViewModel newInstance(GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new LoadoutListViewModel(gameDb, appPreferences);
  }
}
