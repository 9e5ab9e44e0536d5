package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class WeaponListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WeaponListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeaponListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: a single shared instance, created on the first create() call and made thread-safe
   * by class initialization.
   */
  private static final class InstanceHolder {
    static final WeaponListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeaponListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
