/*
 * Supplies an InventoryRepository to the Dagger graph. It holds one Provider for each of the four
 * dependencies. On each get it pulls a value from every provider and passes all four to
 * RepositoryModule.INSTANCE.provideInventoryRepository. The constructor is private, so outside
 * code builds the factory through the static create method. The static provide method lets a
 * caller that already holds the dependencies skip the providers. Whether get returns a shared or a
 * new repository depends on the providers and the module, not on this class.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.local.dao.AppraisedCharmDao;
import com.mivono.redgaugewilds.data.local.dao.ArtianWeaponDao;
import com.mivono.redgaugewilds.data.local.dao.InventoryDao;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideInventoryRepositoryFactory implements Factory<InventoryRepository> {
  private final Provider<InventoryDao> inventoryDaoProvider;

  private final Provider<ArtianWeaponDao> artianWeaponDaoProvider;

  private final Provider<AppraisedCharmDao> appraisedCharmDaoProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideInventoryRepositoryFactory(
      Provider<InventoryDao> inventoryDaoProvider,
      Provider<ArtianWeaponDao> artianWeaponDaoProvider,
      Provider<AppraisedCharmDao> appraisedCharmDaoProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.inventoryDaoProvider = inventoryDaoProvider;
    this.artianWeaponDaoProvider = artianWeaponDaoProvider;
    this.appraisedCharmDaoProvider = appraisedCharmDaoProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public InventoryRepository get() {
    // Providers are asked in argument order, from the inventory DAO to the game database. If a
    // provider throws, the call stops before the module method runs.
    return provideInventoryRepository(inventoryDaoProvider.get(), artianWeaponDaoProvider.get(), appraisedCharmDaoProvider.get(), gameDbProvider.get());
  }

  public static RepositoryModule_ProvideInventoryRepositoryFactory create(
      Provider<InventoryDao> inventoryDaoProvider,
      Provider<ArtianWeaponDao> artianWeaponDaoProvider,
      Provider<AppraisedCharmDao> appraisedCharmDaoProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideInventoryRepositoryFactory(inventoryDaoProvider, artianWeaponDaoProvider, appraisedCharmDaoProvider, gameDbProvider);
  }

  public static InventoryRepository provideInventoryRepository(InventoryDao inventoryDao,
      ArtianWeaponDao artianWeaponDao, AppraisedCharmDao appraisedCharmDao, GameDatabase gameDb) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // neither get nor this method ever hands out a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideInventoryRepository(inventoryDao, artianWeaponDao, appraisedCharmDao, gameDb));
  }
}
