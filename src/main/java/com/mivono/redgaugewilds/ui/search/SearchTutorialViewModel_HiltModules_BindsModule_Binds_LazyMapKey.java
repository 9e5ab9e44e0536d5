/*
 * Holds the view model's class name as the lazy map key for BindsModule's binding entry.
 */
package com.mivono.redgaugewilds.ui.search;

public final class SearchTutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchTutorialViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.search.SearchTutorialViewModel";
}
