/*
 * Turns eight dependency providers into SearchViewModel instances. create() stores the providers,
 * and get() pulls one value from each and hands them to newInstance(), which calls the view model
 * constructor directly. newInstance() can also be called on its own with ready values, without
 * going through providers.
 */
package com.mivono.redgaugewilds.ui.search;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;
import com.mivono.redgaugewilds.data.repository.BuildRepository;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;
import com.mivono.redgaugewilds.data.repository.SearchRepository;
import com.mivono.redgaugewilds.engine.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SearchViewModel on each get() call from eight providers, in the constructor's
 * order; nothing is cached.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The providers are stored as given, with no null check, so a null one only fails, with a
   * NullPointerException, when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<EFAConfigRepository> efaConfigRepositoryProvider;

  private final Provider<AppPreferencesRepository> appPreferencesProvider;

  private final Provider<SearchEngine> searchEngineProvider;

  /**
   * This is the last of the eight providers that get() asks.
   */
  private final Provider<GameDatabase> gameDbProvider;

  /**
   * The constructor is private, so instances come only through create(). Its parameter order
   * matches newInstance() and the SearchViewModel constructor.
   */
  private SearchViewModel_Factory(Provider<Context> contextProvider, Provider<InventoryRepository> inventoryRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<BuildRepository> buildRepositoryProvider, Provider<EFAConfigRepository> efaConfigRepositoryProvider, Provider<AppPreferencesRepository> appPreferencesProvider, Provider<SearchEngine> searchEngineProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.efaConfigRepositoryProvider = efaConfigRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchEngineProvider = searchEngineProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SearchViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // contextProvider first to gameDbProvider last. If one throws, the later ones are not asked
    // and no view model is built.
    return newInstance(contextProvider.get(), inventoryRepositoryProvider.get(), searchRepositoryProvider.get(), buildRepositoryProvider.get(), efaConfigRepositoryProvider.get(), appPreferencesProvider.get(), searchEngineProvider.get(), gameDbProvider.get());
  }

  /**
   * Each call returns a new factory, even when it is given the same providers.
   */
  public static SearchViewModel_Factory create(Provider<Context> contextProvider, Provider<InventoryRepository> inventoryRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<BuildRepository> buildRepositoryProvider, Provider<EFAConfigRepository> efaConfigRepositoryProvider, Provider<AppPreferencesRepository> appPreferencesProvider, Provider<SearchEngine> searchEngineProvider, Provider<GameDatabase> gameDbProvider) {
    return new SearchViewModel_Factory(contextProvider, inventoryRepositoryProvider, searchRepositoryProvider, buildRepositoryProvider, efaConfigRepositoryProvider, appPreferencesProvider, searchEngineProvider, gameDbProvider);
  }

  /**
   * The arguments pass straight through in the same positions. A change to the SearchViewModel
   * constructor has to be mirrored here, in get(), in create() and in the fields.
   */
  public static SearchViewModel newInstance(Context context, InventoryRepository inventoryRepository, SearchRepository searchRepository, BuildRepository buildRepository, EFAConfigRepository efaConfigRepository, AppPreferencesRepository appPreferences, SearchEngine searchEngine, GameDatabase gameDb) {
    return new SearchViewModel(context, inventoryRepository, searchRepository, buildRepository, efaConfigRepository, appPreferences, searchEngine, gameDb);
  }
}
