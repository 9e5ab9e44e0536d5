package com.mivono.redgaugewilds.ui.materials;

import dagger.internal.Factory;

/**
 * get() boxes the constant true from KeyModule. A single shared factory instance is used.
 */
public final class CraftDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CraftDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CraftDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the instance is built on first create(), and JVM class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final CraftDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CraftDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
