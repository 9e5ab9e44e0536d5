package com.mivono.redgaugewilds.ui.inventory;

public final class InventorySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static InventorySearchViewModel keepFieldType;

  /**
   * Must equal InventorySearchViewModel's fully qualified name; renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.InventorySearchViewModel";
}
