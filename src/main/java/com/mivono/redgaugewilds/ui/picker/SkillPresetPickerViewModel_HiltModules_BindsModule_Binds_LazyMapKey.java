package com.mivono.redgaugewilds.ui.picker;

public final class SkillPresetPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  static SkillPresetPickerViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.picker.SkillPresetPickerViewModel";
}
