/*
 * Creates BuildListViewModel instances for Dagger from four providers: a Context, a
 * BuildRepository, an EFAConfigRepository and a GameDatabase, with no SavedStateHandle. create
 * stores the providers. Each get call pulls one value from each provider and passes them to the
 * static newInstance, which calls the constructor in that order.
 */
package com.mivono.redgaugewilds.ui.build;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.BuildRepository;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildListViewModel_Factory implements Factory<BuildListViewModel> {
  /**
   * Providers are kept instead of values, so each get call resolves its dependencies when it runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BuildRepository> buildsProvider;

  private final Provider<EFAConfigRepository> efaConfigsProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so instances come only through create.
   */
  private BuildListViewModel_Factory(Provider<Context> contextProvider,
      Provider<BuildRepository> buildsProvider, Provider<EFAConfigRepository> efaConfigsProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.buildsProvider = buildsProvider;
    this.efaConfigsProvider = efaConfigsProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildListViewModel get() {
    // Providers are asked left to right in constructor order, so an exception from one stops the
    // rest.
    return newInstance(contextProvider.get(), buildsProvider.get(), efaConfigsProvider.get(), gameDbProvider.get());
  }

  public static BuildListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BuildRepository> buildsProvider,
      Provider<EFAConfigRepository> efaConfigsProvider, Provider<GameDatabase> gameDbProvider) {
    return new BuildListViewModel_Factory(contextProvider, buildsProvider, efaConfigsProvider, gameDbProvider);
  }

  public static BuildListViewModel newInstance(Context context, BuildRepository builds,
      EFAConfigRepository efaConfigs, GameDatabase gameDb) {
    return new BuildListViewModel(context, builds, efaConfigs, gameDb);
  }
}
