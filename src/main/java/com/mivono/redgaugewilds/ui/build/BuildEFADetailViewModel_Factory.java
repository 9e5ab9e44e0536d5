/*
 * Creates BuildEFADetailViewModel instances for Dagger from providers of a Context, a
 * SavedStateHandle, a BuildRepository, an EFAConfigRepository and a GameDatabase. create stores
 * the five providers. Each get call pulls one value from every provider and forwards them to
 * newInstance, which calls the constructor with the arguments in that order. newInstance is
 * static, so it can also build the view model directly from dependencies that are already
 * resolved.
 */
package com.mivono.redgaugewilds.ui.build;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.BuildRepository;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildEFADetailViewModel_Factory implements Factory<BuildEFADetailViewModel> {
  /**
   * Providers are kept instead of values, so each get call resolves its dependencies when it runs
   * and no object is cached by this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<EFAConfigRepository> configRepositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so instances come only through create.
   */
  private BuildEFADetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> configRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildEFADetailViewModel get() {
    // Providers are asked left to right in constructor order; if one throws, the exception
    // propagates and the later providers are not asked.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), buildRepositoryProvider.get(), configRepositoryProvider.get(), gameDbProvider.get());
  }

  public static BuildEFADetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<EFAConfigRepository> configRepositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new BuildEFADetailViewModel_Factory(contextProvider, savedStateHandleProvider, buildRepositoryProvider, configRepositoryProvider, gameDbProvider);
  }

  public static BuildEFADetailViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle, BuildRepository buildRepository,
      EFAConfigRepository configRepository, GameDatabase gameDb) {
    return new BuildEFADetailViewModel(context, savedStateHandle, buildRepository, configRepository, gameDb);
  }
}
