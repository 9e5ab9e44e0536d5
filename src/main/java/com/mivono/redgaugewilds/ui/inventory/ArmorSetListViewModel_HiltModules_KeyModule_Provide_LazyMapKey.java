/*
 * Pairs the ArmorSetListViewModel type with its fully qualified name, the string its KeyModule map
 * entry is keyed by.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArmorSetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArmorSetListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArmorSetListViewModel";
}
