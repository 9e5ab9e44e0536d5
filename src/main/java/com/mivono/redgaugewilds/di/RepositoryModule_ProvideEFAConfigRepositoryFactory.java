/*
 * Supplies an EFAConfigRepository that RepositoryModule creates from an EFAConfigDao and the
 * GameDatabase. get obtains the DAO, then the database, and forwards both to
 * provideEFAConfigRepository, which rejects a null result.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.dao.EFAConfigDao;
import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideEFAConfigRepositoryFactory implements Factory<EFAConfigRepository> {
  /**
   * Both providers are set once in the constructor and never replaced.
   */
  private final Provider<EFAConfigDao> daoProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideEFAConfigRepositoryFactory(Provider<EFAConfigDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFAConfigRepository get() {
    // Each call resolves fresh values from both providers; this class holds no repository
    // instance.
    return provideEFAConfigRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideEFAConfigRepositoryFactory create(Provider<EFAConfigDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideEFAConfigRepositoryFactory(daoProvider, gameDbProvider);
  }

  public static EFAConfigRepository provideEFAConfigRepository(EFAConfigDao dao, GameDatabase gameDb) {
    // The arguments go to the module in DAO, then database, order; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideEFAConfigRepository(dao, gameDb));
  }
}
