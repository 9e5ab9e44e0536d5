/*
 * Exposes the constant true from InventoryActionsViewModel_HiltModules.KeyModule through a Dagger
 * Factory; get boxes the boolean into a Boolean.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InventoryActionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom: class initialization builds INSTANCE once, on first use, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventoryActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
