package com.mivono.redgaugewilds.ui.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  static SearchViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookup misses.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.search.SearchViewModel";
}
