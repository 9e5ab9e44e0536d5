package com.mivono.redgaugewilds.ui.inventory;

public final class WeaponDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static WeaponDetailViewModel keepFieldType;

  /**
   * Must equal WeaponDetailViewModel's fully qualified name, or the key lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.WeaponDetailViewModel";
}
