/*
 * Serves the true marker for InventorySearchViewModel as a Factory of Boolean by calling
 * KeyModule.provide on every get.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class InventorySearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared instance held by InstanceHolder; the factory holds no state, so sharing
   * it is enough.
   */
  public static InventorySearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InventorySearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InventorySearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InventorySearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
