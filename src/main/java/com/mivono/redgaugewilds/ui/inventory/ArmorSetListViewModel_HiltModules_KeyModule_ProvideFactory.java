/*
 * Supplies the boolean map entry for ArmorSetListViewModel through a single lazily created
 * factory; get() boxes the value from KeyModule.provide(), which is always true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArmorSetListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only on the first create() call, which then returns the same instance every time.
   */
  private static final class InstanceHolder {
    static final ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArmorSetListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
