/*
 * Pairs the ArtianWeaponDetailViewModel type with its fully qualified name, the string key of its
 * BindsModule map entry.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class ArtianWeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArtianWeaponDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.ArtianWeaponDetailViewModel";
}
