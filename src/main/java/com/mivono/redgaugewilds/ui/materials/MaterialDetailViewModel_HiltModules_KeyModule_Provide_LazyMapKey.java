package com.mivono.redgaugewilds.ui.materials;

public final class MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MaterialDetailViewModel keepFieldType;
  /**
   * Must stay equal to MaterialDetailViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.materials.MaterialDetailViewModel";
}
