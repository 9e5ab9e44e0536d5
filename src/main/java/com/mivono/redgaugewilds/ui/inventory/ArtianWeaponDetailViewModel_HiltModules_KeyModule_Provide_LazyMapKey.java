/*
 * Pairs the ArtianWeaponDetailViewModel type with its fully qualified name, the string key of its
 * KeyModule map entry.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArtianWeaponDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArtianWeaponDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel";
}
