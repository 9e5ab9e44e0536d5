/*
 * Supplies, as a Dagger Factory of Boolean, the constant true that KeyModule contributes for
 * CharmListViewModel; one stateless instance is shared.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class CharmListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CharmListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CharmListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built when create first touches it.
   */
  private static final class InstanceHolder {
    static final CharmListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CharmListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
