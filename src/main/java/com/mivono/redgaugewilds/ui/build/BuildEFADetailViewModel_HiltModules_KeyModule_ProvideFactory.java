/*
 * Exposes KeyModule.provide through Dagger's Factory interface; since the factory keeps no state,
 * a single shared instance is returned to all callers.
 */
package com.mivono.redgaugewilds.ui.build;

import dagger.internal.Factory;

public final class BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the instance is created lazily, and class
    // initialization makes sure only one exists across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuildEFADetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildEFADetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
