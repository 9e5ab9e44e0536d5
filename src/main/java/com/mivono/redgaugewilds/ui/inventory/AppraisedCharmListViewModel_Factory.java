/*
 * Builds AppraisedCharmListViewModel for Dagger from three dependencies: create() stores providers
 * for a Context, an AppraisedCharmRepository and a FavoriteRepository, and each get() draws one
 * value from each and hands them to the constructor through newInstance. Holding providers instead
 * of values means every get() resolves the dependencies afresh and yields a new view model.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppraisedCharmListViewModel_Factory implements Factory<AppraisedCharmListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppraisedCharmRepository> repositoryProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private AppraisedCharmListViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppraisedCharmRepository> repositoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public AppraisedCharmListViewModel get() {
    // Arguments follow constructor order: context, charm repository, then favorites; any change to
    // the constructor's parameters must be mirrored here and in newInstance.
    return newInstance(contextProvider.get(), repositoryProvider.get(), favoritesProvider.get());
  }

  public static AppraisedCharmListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppraisedCharmRepository> repositoryProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    return new AppraisedCharmListViewModel_Factory(contextProvider, repositoryProvider, favoritesProvider);
  }

  /**
   * Builds the view model from ready values without the providers; get() delegates here as well.
   */
  public static AppraisedCharmListViewModel newInstance(Context context,
      AppraisedCharmRepository repository, FavoriteRepository favorites) {
    return new AppraisedCharmListViewModel(context, repository, favorites);
  }
}
