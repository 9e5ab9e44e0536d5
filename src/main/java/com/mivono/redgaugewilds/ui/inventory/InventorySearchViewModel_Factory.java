/*
 * Builds InventorySearchViewModel for Dagger from five providers: the context, the game database,
 * the ArtianWeaponRepository, the AppraisedCharmRepository and the inventory. create captures the
 * providers. Each get call pulls one value from every provider in declaration order and forwards
 * them to newInstance, which invokes the constructor. No result is kept, so two get calls give two
 * view models.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;
import com.mivono.redgaugewilds.data.repository.InventoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InventorySearchViewModel_Factory implements Factory<InventorySearchViewModel> {
  /**
   * Storing providers rather than values lets each view model receive whatever the providers
   * return at the moment get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<ArtianWeaponRepository> artianRepositoryProvider;

  private final Provider<AppraisedCharmRepository> appraisedRepositoryProvider;

  private final Provider<InventoryRepository> inventoryProvider;

  private InventorySearchViewModel_Factory(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider,
      Provider<ArtianWeaponRepository> artianRepositoryProvider,
      Provider<AppraisedCharmRepository> appraisedRepositoryProvider,
      Provider<InventoryRepository> inventoryProvider) {
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.artianRepositoryProvider = artianRepositoryProvider;
    this.appraisedRepositoryProvider = appraisedRepositoryProvider;
    this.inventoryProvider = inventoryProvider;
  }

  @Override
  public InventorySearchViewModel get() {
    // Provider lookups run left to right, matching the constructor's parameter order; a provider
    // that throws stops the build before the constructor runs.
    return newInstance(contextProvider.get(), gameDbProvider.get(), artianRepositoryProvider.get(), appraisedRepositoryProvider.get(), inventoryProvider.get());
  }

  public static InventorySearchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider,
      Provider<ArtianWeaponRepository> artianRepositoryProvider,
      Provider<AppraisedCharmRepository> appraisedRepositoryProvider,
      Provider<InventoryRepository> inventoryProvider) {
    return new InventorySearchViewModel_Factory(contextProvider, gameDbProvider, artianRepositoryProvider, appraisedRepositoryProvider, inventoryProvider);
  }

  /**
   * Public so a caller with ready values can build the view model without any providers.
   */
  public static InventorySearchViewModel newInstance(Context context, GameDatabase gameDb,
      ArtianWeaponRepository artianRepository, AppraisedCharmRepository appraisedRepository,
      InventoryRepository inventory) {
    return new InventorySearchViewModel(context, gameDb, artianRepository, appraisedRepository, inventory);
  }
}
