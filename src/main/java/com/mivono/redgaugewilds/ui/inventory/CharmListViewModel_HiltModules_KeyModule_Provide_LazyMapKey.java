package com.mivono.redgaugewilds.ui.inventory;

public final class CharmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static CharmListViewModel keepFieldType;

  /**
   * Must equal CharmListViewModel's fully qualified name, or the key lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.CharmListViewModel";
}
