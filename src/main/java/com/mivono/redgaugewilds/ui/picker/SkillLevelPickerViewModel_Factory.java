/*
 * Dagger factory that builds a SkillLevelPickerViewModel from five providers. create wraps the
 * providers, get reads each one, and newInstance passes the values to the constructor. Nothing is
 * cached, so each get yields a new view model, and whether the injected values are shared is up to
 * the providers.
 */
package com.mivono.redgaugewilds.ui.picker;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkillLevelPickerViewModel_Factory implements Factory<SkillLevelPickerViewModel> {
  /**
   * There is one provider per constructor parameter, kept so that each get can ask for its values
   * again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  /**
   * Private, so instances come only from create, which takes the five providers in the same order.
   */
  private SkillLevelPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GameDatabase> gameDbProvider,
      Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    // The constructor only stores the providers; none is read until get runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * This is the method Dagger calls each time the view model is requested.
   */
  @Override
  public SkillLevelPickerViewModel get() {
    // All five providers are read on every call, in parameter order.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), favoritesProvider.get(), appPreferencesProvider.get());
  }

  /**
   * This is the static entry point for wiring. Its arguments go straight to the private
   * constructor.
   */
  public static SkillLevelPickerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new SkillLevelPickerViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, favoritesProvider, appPreferencesProvider);
  }

  /**
   * Parameter order follows the view model's constructor: saved state, context, database,
   * favorites, then preferences.
   */
  public static SkillLevelPickerViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, GameDatabase gameDb, FavoriteRepository favorites,
      AppPreferencesRepository appPreferences) {
    // The view model's field initialisers read the game database synchronously during this call,
    // so that loading runs on whichever thread called get.
    return new SkillLevelPickerViewModel(savedStateHandle, context, gameDb, favorites, appPreferences);
  }
}
