/*
 * Creates a LoadoutDetailViewModel from five providers: a Context, a SavedStateHandle, a
 * BuildRepository, a GameDatabase and a SharedPreferences. The factory stores the providers at
 * creation and resolves nothing until get is called. Each get asks every provider for a value and
 * passes the five results to newInstance, which makes a fresh view model.
 */
package com.mivono.redgaugewilds.ui.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadoutDetailViewModel_Factory implements Factory<LoadoutDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private LoadoutDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * All five providers are queried on every call, so any provider that fails makes the whole
   * construction fail. The arguments are passed in the constructor's parameter order.
   */
  @Override
  public LoadoutDetailViewModel get() {
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), buildRepositoryProvider.get(), gameDbProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that only wraps the providers. All five parameter types are distinct, so
   * passing them to the constructor in the wrong order would not compile.
   */
  public static LoadoutDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new LoadoutDetailViewModel_Factory(contextProvider, savedStateHandleProvider, buildRepositoryProvider, gameDbProvider, preferencesProvider);
  }

  /**
   * Plain construction path with already-resolved dependencies. Adding or reordering a constructor
   * parameter means changing this method, get and the provider fields to match.
   */
  public static LoadoutDetailViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      BuildRepository buildRepository, GameDatabase gameDb, SharedPreferences preferences) {
    return new LoadoutDetailViewModel(context, savedStateHandle, buildRepository, gameDb, preferences);
  }
}
