/*
 * Supplies the boolean map entry for BackupViewModel via one shared factory; get() boxes
 * KeyModule.provide(), which returns true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import dagger.internal.Factory;

public final class BackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BackupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created once, when create() first touches this holder, and reused afterward.
   */
  private static final class InstanceHolder {
    static final BackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
