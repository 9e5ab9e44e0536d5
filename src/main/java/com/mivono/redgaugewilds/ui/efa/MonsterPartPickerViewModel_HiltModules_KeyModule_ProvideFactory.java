/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get always returns true for the
 * MonsterPartPickerViewModel key.
 */
package com.mivono.redgaugewilds.ui.efa;

import dagger.internal.Factory;

public final class MonsterPartPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MonsterPartPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Because the factory keeps no state, one shared instance is used; the holder class builds it
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MonsterPartPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MonsterPartPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MonsterPartPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
