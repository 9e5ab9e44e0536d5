/*
 * Adapts KeyModule.provide into a Dagger Factory of Boolean, so get always yields true for the
 * EFAConfigEditorViewModel key.
 */
package com.mivono.redgaugewilds.ui.efa;

import dagger.internal.Factory;

public final class EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves all callers; the holder class
    // creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EFAConfigEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EFAConfigEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
