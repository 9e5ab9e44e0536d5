/*
 * Pairs the ArmorSetListViewModel type with its fully qualified name, the string its BindsModule
 * map entry is keyed by.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArmorSetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArmorSetListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel";
}
