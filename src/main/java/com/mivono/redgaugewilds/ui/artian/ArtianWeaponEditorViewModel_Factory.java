/*
 * Builds ArtianWeaponEditorViewModel instances by calling its constructor directly. It passes a
 * Context, an ArtianWeaponRepository, the GameDatabase, an AppPreferencesRepository and a
 * SavedStateHandle. The repository factories route through a module method and check for null, but
 * this one does neither, since a constructor cannot return null. Each get reads every provider
 * again, so each call builds a new view model with whatever SavedStateHandle the provider
 * currently supplies.
 */
package com.mivono.redgaugewilds.ui.artian;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArtianWeaponEditorViewModel_Factory implements Factory<ArtianWeaponEditorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ArtianWeaponRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ArtianWeaponEditorViewModel_Factory(Provider<Context> contextProvider,
      Provider<ArtianWeaponRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ArtianWeaponEditorViewModel get() {
    // The argument order must match the view model constructor: context, repository, database,
    // preferences, then saved state. Swapping two arguments of different types would fail to
    // compile.
    return newInstance(contextProvider.get(), repositoryProvider.get(), gameDbProvider.get(), appPreferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static ArtianWeaponEditorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ArtianWeaponRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArtianWeaponEditorViewModel_Factory(contextProvider, repositoryProvider, gameDbProvider, appPreferencesProvider, savedStateHandleProvider);
  }

  /**
   * newInstance is public and static, so code that already holds the five values can build the
   * view model without providers. It does no caching and creates a new object on every call.
   */
  public static ArtianWeaponEditorViewModel newInstance(Context context,
      ArtianWeaponRepository repository, GameDatabase gameDb,
      AppPreferencesRepository appPreferences, SavedStateHandle savedStateHandle) {
    return new ArtianWeaponEditorViewModel(context, repository, gameDb, appPreferences, savedStateHandle);
  }
}
