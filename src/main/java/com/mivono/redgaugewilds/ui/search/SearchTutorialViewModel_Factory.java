/*
 * Builds SearchTutorialViewModel instances for Dagger: create wraps a provider of
 * AppPreferencesRepository, and each get call pulls a repository from that provider and passes it
 * to newInstance, which calls the constructor.
 */
package com.mivono.redgaugewilds.ui.search;

import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchTutorialViewModel_Factory implements Factory<SearchTutorialViewModel> {
  private final Provider<AppPreferencesRepository> preferencesProvider;

  private SearchTutorialViewModel_Factory(Provider<AppPreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SearchTutorialViewModel get() {
    // The provider is queried on every call, so each new view model gets whatever repository
    // instance the provider returns at that moment.
    return newInstance(preferencesProvider.get());
  }

  public static SearchTutorialViewModel_Factory create(
      Provider<AppPreferencesRepository> preferencesProvider) {
    return new SearchTutorialViewModel_Factory(preferencesProvider);
  }

  public static SearchTutorialViewModel newInstance(AppPreferencesRepository preferences) {
    return new SearchTutorialViewModel(preferences);
  }
}
