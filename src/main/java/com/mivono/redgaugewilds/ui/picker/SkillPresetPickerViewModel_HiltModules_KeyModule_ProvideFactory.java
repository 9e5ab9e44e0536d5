/*
 * Turns KeyModule's constant into a Factory<Boolean>. Both get() and the static provide() forward
 * to KeyModule.provide(), and create() always returns the same holder-built instance.
 */
package com.mivono.redgaugewilds.ui.picker;

import dagger.internal.Factory;

public final class SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillPresetPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillPresetPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
