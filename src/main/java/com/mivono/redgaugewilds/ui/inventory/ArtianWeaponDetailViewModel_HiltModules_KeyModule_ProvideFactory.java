/*
 * Supplies the boolean map entry for ArtianWeaponDetailViewModel through one shared factory; get()
 * boxes the result of KeyModule.provide(), which returns true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class ArtianWeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArtianWeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArtianWeaponDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, on first access through create(), and every later call reuses
   * it.
   */
  private static final class InstanceHolder {
    static final ArtianWeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArtianWeaponDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
