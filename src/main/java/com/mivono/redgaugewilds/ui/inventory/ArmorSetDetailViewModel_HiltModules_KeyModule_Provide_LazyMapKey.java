/*
 * Pairs the ArmorSetDetailViewModel type with its fully qualified name, the string its KeyModule
 * map entry is keyed by.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArmorSetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArmorSetDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArmorSetDetailViewModel";
}
