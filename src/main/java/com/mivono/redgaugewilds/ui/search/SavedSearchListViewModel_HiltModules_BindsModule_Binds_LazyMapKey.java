package com.mivono.redgaugewilds.ui.search;

public final class SavedSearchListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  static SavedSearchListViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.search.SavedSearchListViewModel";
}
