package com.mivono.redgaugewilds.ui.materials;

public final class CraftDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CraftDetailViewModel keepFieldType;
  /**
   * Must stay equal to CraftDetailViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.materials.CraftDetailViewModel";
}
