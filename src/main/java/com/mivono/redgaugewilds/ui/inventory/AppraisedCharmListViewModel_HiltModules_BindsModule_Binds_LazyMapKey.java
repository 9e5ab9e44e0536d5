/*
 * Gives the binds module's lazy class key as the fully qualified class name string of the view
 * model.
 */
package com.mivono.redgaugewilds.ui.inventory;

public final class AppraisedCharmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.inventory.AppraisedCharmListViewModel";

  static AppraisedCharmListViewModel keepFieldType;
}
