/*
 * Pairs the BackupViewModel type with its fully qualified name, the KeyModule entry's string key.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class BackupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BackupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.BackupViewModel";
}
