package com.mivono.redgaugewilds.ui.monster;

public final class MonsterBrowserDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed class type
  static MonsterBrowserDetailViewModel keepFieldType;

  /**
   * Must exactly match the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.monster.MonsterBrowserDetailViewModel";
}
