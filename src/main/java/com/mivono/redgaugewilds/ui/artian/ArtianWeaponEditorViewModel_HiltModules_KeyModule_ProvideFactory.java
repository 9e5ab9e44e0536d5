/*
 * Exposes KeyModule's constant true map entry as a Dagger Factory. Both get and provide forward to
 * KeyModule.provide.
 */
package com.mivono.redgaugewilds.ui.artian;

import dagger.internal.Factory;

public final class ArtianWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArtianWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance from InstanceHolder, which is built on first access. Every
    // caller shares it, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArtianWeaponEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ArtianWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArtianWeaponEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
