package com.mivono.redgaugewilds.ui.inventory;

public final class WeaponListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static WeaponListViewModel keepFieldType;

  /**
   * Must equal WeaponListViewModel's fully qualified name; renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.WeaponListViewModel";
}
