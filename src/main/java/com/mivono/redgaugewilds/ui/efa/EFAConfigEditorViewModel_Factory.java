/*
 * Builds EFAConfigEditorViewModel instances for Dagger from five providers. create stores the
 * providers once, and each get call resolves one value from every provider and passes them to
 * newInstance, which runs the view model constructor. newInstance is static, so callers that
 * already hold the five values can build the view model directly, without the providers. The
 * factory keeps no state except the providers fixed at construction.
 */
package com.mivono.redgaugewilds.ui.efa;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFAConfigEditorViewModel_Factory implements Factory<EFAConfigEditorViewModel> {
  /**
   * The providers are held, not their values, so each get asks them again; whether that gives a
   * fresh or shared object depends on how each dependency is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  /**
   * Private, so the only way to obtain a factory is through create.
   */
  private EFAConfigEditorViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public EFAConfigEditorViewModel get() {
    // Every call builds a new view model, and the arguments must follow the constructor's order:
    // context, saved state, repository, game database, preferences.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), repositoryProvider.get(), gameDbProvider.get(), appPreferencesProvider.get());
  }

  public static EFAConfigEditorViewModel_Factory create(
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new EFAConfigEditorViewModel_Factory(contextProvider, savedStateHandleProvider, repositoryProvider, gameDbProvider, appPreferencesProvider);
  }

  public static EFAConfigEditorViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, EFAConfigRepository repository, GameDatabase gameDb,
      AppPreferencesRepository appPreferences) {
    return new EFAConfigEditorViewModel(context, savedStateHandle, repository, gameDb, appPreferences);
  }
}
