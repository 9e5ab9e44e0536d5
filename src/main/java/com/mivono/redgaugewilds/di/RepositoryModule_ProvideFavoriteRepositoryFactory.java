/*
 * Supplies a FavoriteRepository that RepositoryModule builds from the FavoriteDao that daoProvider
 * yields; unlike the charm, Artian weapon, build and EFA config repository factories here, it
 * needs no GameDatabase.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.local.dao.FavoriteDao;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteDao> daoProvider;

  private RepositoryModule_ProvideFavoriteRepositoryFactory(Provider<FavoriteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FavoriteRepository get() {
    // The DAO is resolved at call time, then passed to the static provider method.
    return provideFavoriteRepository(daoProvider.get());
  }

  public static RepositoryModule_ProvideFavoriteRepositoryFactory create(Provider<FavoriteDao> daoProvider) {
    return new RepositoryModule_ProvideFavoriteRepositoryFactory(daoProvider);
  }

  public static FavoriteRepository provideFavoriteRepository(FavoriteDao dao) {
    // A null repository from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFavoriteRepository(dao));
  }
}
