/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always yields true for the
 * MotionValuePickerViewModel key.
 */
package com.mivono.redgaugewilds.ui.efa;

import dagger.internal.Factory;

public final class MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one instance is shared; the holder class creates it when first
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MotionValuePickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotionValuePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
