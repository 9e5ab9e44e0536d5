/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always returns true for the
 * EFAConfigListViewModel key.
 */
package com.mivono.redgaugewilds.ui.efa;

import dagger.internal.Factory;

public final class EFAConfigListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EFAConfigListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one instance is shared; the holder class builds it when first
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EFAConfigListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EFAConfigListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EFAConfigListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
