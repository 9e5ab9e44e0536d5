/*
 * Supplies an ArtianWeaponRepository that RepositoryModule builds from an ArtianWeaponDao plus the
 * GameDatabase. get pulls one value from each provider and passes both to
 * provideArtianWeaponRepository, whose result must not be null.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideArtianWeaponRepositoryFactory implements Factory<ArtianWeaponRepository> {
  private final Provider<ArtianWeaponDao> daoProvider;

  /**
   * The GameDatabase provider is kept alongside the DAO provider; neither is resolved until get
   * runs.
   */
  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideArtianWeaponRepositoryFactory(Provider<ArtianWeaponDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    this.daoProvider = daoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public ArtianWeaponRepository get() {
    // Both values are fetched on every call, the DAO first by Java's left-to-right argument order.
    return provideArtianWeaponRepository(daoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideArtianWeaponRepositoryFactory create(Provider<ArtianWeaponDao> daoProvider, Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideArtianWeaponRepositoryFactory(daoProvider, gameDbProvider);
  }

  public static ArtianWeaponRepository provideArtianWeaponRepository(ArtianWeaponDao dao, GameDatabase gameDb) {
    // checkNotNullFromProvides turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideArtianWeaponRepository(dao, gameDb));
  }
}
