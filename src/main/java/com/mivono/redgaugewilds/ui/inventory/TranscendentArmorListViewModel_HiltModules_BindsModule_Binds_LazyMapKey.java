package com.mivono.redgaugewilds.ui.inventory;

public final class TranscendentArmorListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static TranscendentArmorListViewModel keepFieldType;

  /**
   * Must equal TranscendentArmorListViewModel's fully qualified name, or the key lookup misses
   * entirely.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel";
}
