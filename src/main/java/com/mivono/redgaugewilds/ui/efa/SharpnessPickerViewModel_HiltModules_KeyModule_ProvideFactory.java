/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean; having no state, one shared
 * instance serves every caller.
 */
package com.mivono.redgaugewilds.ui.efa;

import dagger.internal.Factory;

public final class SharpnessPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SharpnessPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SharpnessPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is created the first time create() loads this class, and JVM
   * class initialization guarantees it happens only once.
   */
  private static final class InstanceHolder {
    static final SharpnessPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharpnessPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
