package com.mivono.redgaugewilds.ui.inventory;

/**
 * Must equal CharmListViewModel's fully qualified name; renaming the class breaks the key.
 */
public final class CharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static CharmListViewModel keepFieldType;

  /**
   * Plain string key, so the map never needs to load the class itself.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.CharmListViewModel";
}
