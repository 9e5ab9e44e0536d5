/*
 * Wraps KeyModule's always-true entry in a Factory. get() boxes the result of the static
 * provide(), which forwards to KeyModule.provide(), and create() returns the one instance built on
 * first use.
 */
package com.mivono.redgaugewilds.ui.picker;

import dagger.internal.Factory;

public final class SkillLevelPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillLevelPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillLevelPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SkillLevelPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillLevelPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
