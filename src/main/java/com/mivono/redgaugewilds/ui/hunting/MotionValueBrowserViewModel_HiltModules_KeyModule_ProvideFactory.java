/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean; the factory is stateless, so a
 * single shared instance serves every caller.
 */
package com.mivono.redgaugewilds.ui.hunting;

import dagger.internal.Factory;

public final class MotionValueBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MotionValueBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MotionValueBrowserViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is built on the first create() call, and JVM class initialization
   * ensures it is built only once.
   */
  private static final class InstanceHolder {
    static final MotionValueBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotionValueBrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
