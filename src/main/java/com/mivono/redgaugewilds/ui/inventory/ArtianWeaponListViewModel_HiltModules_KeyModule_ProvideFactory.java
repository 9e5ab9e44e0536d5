/*
 * Supplies the boolean map entry for ArtianWeaponListViewModel from a single shared factory; get()
 * boxes KeyModule.provide(), whose value is true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class ArtianWeaponListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArtianWeaponListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArtianWeaponListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded only when create() first reads INSTANCE, so one instance is made on
   * demand and then reused.
   */
  private static final class InstanceHolder {
    static final ArtianWeaponListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArtianWeaponListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
