/*
 * Supplies an AppraisedCharmRepository that RepositoryModule builds from two inputs: an
 * AppraisedCharmDao and the GameDatabase. get resolves both providers and passes them to the
 * static provideAppraisedCharmRepository, which calls the module and rejects a null result.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao;
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAppraisedCharmRepositoryFactory implements Factory<AppraisedCharmRepository> {
  /**
   * Two providers are kept, so each dependency is resolved only when get runs.
   */
  private final Provider<AppraisedCharmDao> daoProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideAppraisedCharmRepositoryFactory(Provider<AppraisedCharmDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public AppraisedCharmRepository get() {
    // Java evaluates arguments left to right, so the DAO is obtained before the GameDatabase.
    return provideAppraisedCharmRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideAppraisedCharmRepositoryFactory create(Provider<AppraisedCharmDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    // create takes the providers in the same order as the constructor: DAO first, then game
    // database.
    return new RepositoryModule_ProvideAppraisedCharmRepositoryFactory(daoProvider, gameDbProvider);
  }

  public static AppraisedCharmRepository provideAppraisedCharmRepository(AppraisedCharmDao dao, GameDatabase gameDb) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppraisedCharmRepository(dao, gameDb));
  }
}
