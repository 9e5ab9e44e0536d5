package com.mivono.redgaugewilds.ui.inventory;

public final class InventorySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static InventorySearchViewModel keepFieldType;

  /**
   * Must equal InventorySearchViewModel's fully qualified name, or the key lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel";
}
