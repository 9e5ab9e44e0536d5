/*
 * Holds the fully qualified class-name string used as the lazy map key for BuildDetailViewModel's
 * key-module entry.
 */
package com.mivono.redgaugewilds.ui.build;

public final class BuildDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.build.BuildDetailViewModel";

  static BuildDetailViewModel keepFieldType;
}
