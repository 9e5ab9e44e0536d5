/*
 * Creates BuildDetailViewModel instances for Dagger from five providers: a Context, a
 * SavedStateHandle, a BuildRepository, an EFAConfigRepository and a GameDatabase. create stores
 * the providers once. Each later get call asks every provider for a value and passes the values to
 * newInstance, which calls the view-model constructor in that fixed order. newInstance is static,
 * so code that already holds the five dependencies can build the view model without any providers.
 */
package com.mivono.redgaugewilds.ui.build;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.BuildRepository;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildDetailViewModel_Factory implements Factory<BuildDetailViewModel> {
  /**
   * Providers are kept instead of resolved values so that each get call fetches its dependencies
   * at that moment; whoever built a provider decides whether it returns a shared or a fresh
   * object.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<EFAConfigRepository> efaConfigRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so instances come only through create.
   */
  private BuildDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> efaConfigRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.efaConfigRepositoryProvider = efaConfigRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildDetailViewModel get() {
    // Arguments are evaluated left to right in constructor order, so an exception from one
    // provider propagates and the providers after it are not asked.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), buildRepositoryProvider.get(), efaConfigRepositoryProvider.get(), gameDbProvider.get());
  }

  public static BuildDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> efaConfigRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new BuildDetailViewModel_Factory(contextProvider, savedStateHandleProvider, buildRepositoryProvider, efaConfigRepositoryProvider, gameDbProvider);
  }

  public static BuildDetailViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      BuildRepository buildRepository, EFAConfigRepository efaConfigRepository,
      GameDatabase gameDb) {
    return new BuildDetailViewModel(context, savedStateHandle, buildRepository, efaConfigRepository, gameDb);
  }
}
