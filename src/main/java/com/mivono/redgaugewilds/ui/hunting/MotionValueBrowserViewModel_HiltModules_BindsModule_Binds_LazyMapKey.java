/*
 * Gives the binds module's lazy class key as the fully qualified class name string of the view
 * model.
 */
package com.mivono.redgaugewilds.ui.hunting;

public final class MotionValueBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.hunting.MotionValueBrowserViewModel";

  static MotionValueBrowserViewModel keepFieldType;
}
