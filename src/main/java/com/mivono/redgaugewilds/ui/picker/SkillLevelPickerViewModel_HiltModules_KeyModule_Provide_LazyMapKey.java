package com.mivono.redgaugewilds.ui.picker;

public final class SkillLevelPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed class type
  static SkillLevelPickerViewModel keepFieldType;

  /**
   * Must exactly match the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.picker.SkillLevelPickerViewModel";
}
