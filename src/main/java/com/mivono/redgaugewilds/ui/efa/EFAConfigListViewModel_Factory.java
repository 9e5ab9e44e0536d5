/*
 * Builds EFAConfigListViewModel instances for Dagger. create stores providers for context,
 * repository and game database, and each get resolves all three and passes them to newInstance,
 * which calls the constructor. newInstance can also be called directly with values already in
 * hand.
 */
package com.mivono.redgaugewilds.ui.efa;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFAConfigListViewModel_Factory implements Factory<EFAConfigListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private; instances come only from create.
   */
  private EFAConfigListViewModel_Factory(Provider<Context> contextProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFAConfigListViewModel get() {
    // Each call returns a new view model, with arguments in the constructor's order.
    return newInstance(contextProvider.get(), repositoryProvider.get(), gameDbProvider.get());
  }

  public static EFAConfigListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    return new EFAConfigListViewModel_Factory(contextProvider, repositoryProvider, gameDbProvider);
  }

  public static EFAConfigListViewModel newInstance(Context context,
      EFAConfigRepository repository, GameDatabase gameDb) {
    return new EFAConfigListViewModel(context, repository, gameDb);
  }
}
