/*
 * Builds a SavedSearchListViewModel from a Context provider and a SearchRepository provider. The
 * factory keeps the two providers and asks each of them for a value on every get. It then calls
 * the constructor, so every call returns a new view model while the context and repository follow
 * their providers' scoping.
 */
package com.mivono.redgaugewilds.ui.search;

import android.content.Context;

import com.mivono.redgaugewilds.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedSearchListViewModel_Factory implements Factory<SavedSearchListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SearchRepository> repositoryProvider;

  private SavedSearchListViewModel_Factory(Provider<Context> contextProvider,
      Provider<SearchRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedSearchListViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get runs.
   */
  public static SavedSearchListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SearchRepository> repositoryProvider) {
    return new SavedSearchListViewModel_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Static path for building the view model from ready values. It is also what get calls, keeping
   * construction in one place.
   */
  public static SavedSearchListViewModel newInstance(Context context, SearchRepository repository) {
    return new SavedSearchListViewModel(context, repository);
  }
}
