/*
 * Pairs the ArmorSetDetailViewModel type with its fully qualified name, the string its BindsModule
 * map entry is keyed by.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArmorSetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArmorSetDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel";
}
