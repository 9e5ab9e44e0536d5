/*
 * Supplies the boolean map entry for ArmorSetDetailViewModel from one shared factory instance,
 * whose get() boxes the value returned by the key module's provide().
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class ArmorSetDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArmorSetDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArmorSetDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single
   * instance is built lazily and then reused.
   */
  private static final class InstanceHolder {
    static final ArmorSetDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArmorSetDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
