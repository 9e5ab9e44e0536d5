/*
 * Builds InventoryActionsViewModel for Dagger from a Context provider and an InventorySeeder
 * provider. create stores both, and each get fetches a value from each and hands them to
 * newInstance, giving a fresh view model per call.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.engine.InventorySeeder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InventoryActionsViewModel_Factory implements Factory<InventoryActionsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<InventorySeeder> seederProvider;

  private InventoryActionsViewModel_Factory(Provider<Context> contextProvider,
      Provider<InventorySeeder> seederProvider) {
    this.contextProvider = contextProvider;
    this.seederProvider = seederProvider;
  }

  @Override
  public InventoryActionsViewModel get() {
    return newInstance(contextProvider.get(), seederProvider.get());
  }

  public static InventoryActionsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<InventorySeeder> seederProvider) {
    return new InventoryActionsViewModel_Factory(contextProvider, seederProvider);
  }

  /**
   * Parameter order matches the view model constructor, context first and then seeder; get must
   * pass them the same way.
   */
  public static InventoryActionsViewModel newInstance(Context context, InventorySeeder seeder) {
    return new InventoryActionsViewModel(context, seeder);
  }
}
