/*
 * Assembles an EFADetailViewModel from three providers: a SavedStateHandle, an EFAConfigRepository
 * and a GameDatabase. create only captures the providers. Each get call pulls one value from every
 * provider and calls the constructor once, so every call yields a new view model even when the
 * providers return shared instances.
 */
package com.mivono.redgaugewilds.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFADetailViewModel_Factory implements Factory<EFADetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private EFADetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  /**
   * Providers are read in constructor order: saved state, then repository, then database. The
   * three parameter types differ, so a misordered argument would not compile.
   */
  @Override
  public EFADetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), gameDbProvider.get());
  }

  public static EFADetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider) {
    return new EFADetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, gameDbProvider);
  }

  /**
   * Lets callers build the view model directly from ready values. get delegates here, so changing
   * the constructor signature means updating this method and the providers together.
   */
  public static EFADetailViewModel newInstance(SavedStateHandle savedStateHandle,
      EFAConfigRepository repository, GameDatabase gameDb) {
    return new EFADetailViewModel(savedStateHandle, repository, gameDb);
  }
}
