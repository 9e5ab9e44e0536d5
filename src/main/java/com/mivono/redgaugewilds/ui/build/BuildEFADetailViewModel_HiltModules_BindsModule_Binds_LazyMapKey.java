/*
 * Holds the fully qualified class-name string that serves as the lazy map key for
 * BuildEFADetailViewModel's binds entry.
 */
package com.mivono.redgaugewilds.ui.build;

public final class BuildEFADetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.build.BuildEFADetailViewModel";

  static BuildEFADetailViewModel keepFieldType;
}
