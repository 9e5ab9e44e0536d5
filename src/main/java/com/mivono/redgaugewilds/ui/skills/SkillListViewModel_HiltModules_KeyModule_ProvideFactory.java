/*
 * Wraps KeyModule's constant entry for SkillListViewModel as a Dagger Factory of Boolean. It has
 * no inputs or state, so create() hands out one shared instance, built by the holder class on
 * first use.
 */
package com.mivono.redgaugewilds.ui.skills;

import dagger.internal.Factory;

public final class SkillListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result so it fits Factory's generic return type.
    return provide();
  }

  public static SkillListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SkillListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
