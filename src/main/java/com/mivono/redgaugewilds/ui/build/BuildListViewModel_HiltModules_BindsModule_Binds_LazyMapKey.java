/*
 * Holds the fully qualified class-name string used as the lazy map key for BuildListViewModel's
 * binds entry.
 */
package com.mivono.redgaugewilds.ui.build;

public final class BuildListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.build.BuildListViewModel";

  static BuildListViewModel keepFieldType;
}
