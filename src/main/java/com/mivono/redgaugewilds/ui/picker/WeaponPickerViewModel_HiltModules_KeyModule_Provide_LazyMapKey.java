package com.mivono.redgaugewilds.ui.picker;

public final class WeaponPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  static WeaponPickerViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.picker.WeaponPickerViewModel";
}
