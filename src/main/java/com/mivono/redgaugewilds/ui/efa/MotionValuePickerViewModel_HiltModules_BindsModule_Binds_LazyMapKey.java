package com.mivono.redgaugewilds.ui.efa;

/**
 * A class to preserve keys associated with blank annotation values and the generic type argument.
 */
public final class MotionValuePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the key's type referenced through a static field.
   */
  static MotionValuePickerViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name exactly. It is the map key.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.efa.MotionValuePickerViewModel";
}
