/*
 * A Dagger factory for KeyModule's entry: get and the static provide both return
 * KeyModule.provide(), which is true, and create hands out one shared instance held in a holder
 * class that Java initialises on first use.
 */
package com.mivono.redgaugewilds.ui.update;

import dagger.internal.Factory;

public final class UpdatePromptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdatePromptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdatePromptViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpdatePromptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdatePromptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
