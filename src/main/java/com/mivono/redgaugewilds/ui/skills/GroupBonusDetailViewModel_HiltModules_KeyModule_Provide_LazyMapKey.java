/*
 * Holds the class-name string that KeyModule's lazy map entry uses as its key; the typed field
 * keeps that class referenced.
 */
package com.mivono.redgaugewilds.ui.skills;

public final class GroupBonusDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GroupBonusDetailViewModel keepFieldType;
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.skills.GroupBonusDetailViewModel";
}
