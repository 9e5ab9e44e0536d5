/*
 * Supplies ImportShareViewModel instances from six providers, among them the SavedStateHandle that
 * the view model reads its route from. create() stores the providers, and get() asks each one
 * once, then passes the values through newInstance(), which can also be called directly with ready
 * values.
 */
package com.mivono.redgaugewilds.ui.share;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.BuildRepository;
import com.mivono.redgaugewilds.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ImportShareViewModel on each get() call from six providers; nothing is cached.
 */
public final class ImportShareViewModel_Factory implements Factory<ImportShareViewModel> {
  /**
   * Stored without a null check, so a null provider only surfaces as a NullPointerException when
   * get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  /**
   * The constructor is private, so instances come only through create(), with the parameters in
   * the order the view model's constructor takes them.
   */
  private ImportShareViewModel_Factory(Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider, Provider<BuildRepository> buildRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<AppPreferencesRepository> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ImportShareViewModel get() {
    // Arguments are evaluated left to right, so contextProvider is asked first and
    // appPreferencesProvider last. If one throws, the rest are skipped and nothing is built.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), gameDbProvider.get(), buildRepositoryProvider.get(), searchRepositoryProvider.get(), appPreferencesProvider.get());
  }

  public static ImportShareViewModel_Factory create(Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider, Provider<BuildRepository> buildRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<AppPreferencesRepository> appPreferencesProvider) {
    return new ImportShareViewModel_Factory(contextProvider, savedStateHandleProvider, gameDbProvider, buildRepositoryProvider, searchRepositoryProvider, appPreferencesProvider);
  }

  /**
   * The values pass through in the same positions, so a change to the ImportShareViewModel
   * constructor has to be mirrored here, in get(), in create() and in the fields.
   */
  public static ImportShareViewModel newInstance(Context context, SavedStateHandle savedStateHandle, GameDatabase gameDb, BuildRepository buildRepository, SearchRepository searchRepository, AppPreferencesRepository appPreferences) {
    return new ImportShareViewModel(context, savedStateHandle, gameDb, buildRepository, searchRepository, appPreferences);
  }
}
