/*
 * Gives the binds module's lazy class key as the view model's fully qualified class name string.
 */
package com.mivono.redgaugewilds.ui.efa;

public final class SharpnessPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.efa.SharpnessPickerViewModel";

  static SharpnessPickerViewModel keepFieldType;
}
