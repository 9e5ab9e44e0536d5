package com.mivono.redgaugewilds.ui.monster;

public final class MonsterBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed class type
  static MonsterBrowserViewModel keepFieldType;

  /**
   * Must exactly match the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.monster.MonsterBrowserViewModel";
}
