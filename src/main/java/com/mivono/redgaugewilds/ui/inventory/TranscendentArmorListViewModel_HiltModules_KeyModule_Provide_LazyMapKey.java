package com.mivono.redgaugewilds.ui.inventory;

public final class TranscendentArmorListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference that keeps the key class alive under shrinking.
  static TranscendentArmorListViewModel keepFieldType;

  /**
   * Must equal TranscendentArmorListViewModel's fully qualified name; renaming the class breaks
   * the key lookup.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.TranscendentArmorListViewModel";
}
