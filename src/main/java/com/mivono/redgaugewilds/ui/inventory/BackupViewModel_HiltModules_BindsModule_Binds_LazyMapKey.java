/*
 * Pairs the BackupViewModel type with its fully qualified name, the BindsModule entry's string
 * key.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class BackupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BackupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.BackupViewModel";
}
