package com.mivono.redgaugewilds.ui.update;

public final class UpdatePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed class type
  static UpdatePromptViewModel keepFieldType;

  /**
   * Must exactly match the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.update.UpdatePromptViewModel";
}
