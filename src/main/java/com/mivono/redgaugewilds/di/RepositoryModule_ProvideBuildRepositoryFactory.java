/*
 * Supplies a BuildRepository assembled by RepositoryModule from a BuildDao and the GameDatabase;
 * get resolves both providers and passes them to the static provideBuildRepository, which
 * null-checks the result.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.dao.BuildDao;
import com.mivono.redgaugewilds.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideBuildRepositoryFactory implements Factory<BuildRepository> {
  private final Provider<BuildDao> daoProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideBuildRepositoryFactory(Provider<BuildDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public BuildRepository get() {
    // No result is cached, so each call resolves both providers and runs the module method again.
    return provideBuildRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideBuildRepositoryFactory create(Provider<BuildDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideBuildRepositoryFactory(daoProvider, gameDbProvider);
  }

  public static BuildRepository provideBuildRepository(BuildDao dao, GameDatabase gameDb) {
    // Can be called without the factory when both inputs are already at hand; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBuildRepository(dao, gameDb));
  }
}
