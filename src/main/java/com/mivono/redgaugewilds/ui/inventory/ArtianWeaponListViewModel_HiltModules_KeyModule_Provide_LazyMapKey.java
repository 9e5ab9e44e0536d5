/*
 * Pairs the ArtianWeaponListViewModel type with its fully qualified name, the string its KeyModule
 * map entry is keyed by.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArtianWeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArtianWeaponListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArtianWeaponListViewModel";
}
