package com.mivono.redgaugewilds.ui.materials;

public final class MaterialListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MaterialListViewModel keepFieldType;
  /**
   * Must stay equal to MaterialListViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.materials.MaterialListViewModel";
}
