/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean; because it keeps no state, one
 * shared instance serves every caller through create().
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class AppraisedCharmEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppraisedCharmEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppraisedCharmEditorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is created on the first create() call, and JVM class
   * initialization guarantees only one instance is ever made.
   */
  private static final class InstanceHolder {
    static final AppraisedCharmEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppraisedCharmEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
