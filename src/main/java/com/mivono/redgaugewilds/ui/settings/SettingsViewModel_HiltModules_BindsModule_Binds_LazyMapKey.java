package com.mivono.redgaugewilds.ui.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed class type
  static SettingsViewModel keepFieldType;

  /**
   * Must exactly match the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.settings.SettingsViewModel";
}
