/*
 * Holds the class-name string that BindsModule's lazy map entry uses as its key; the typed field
 * keeps the class referenced.
 */
package com.mivono.redgaugewilds.ui.skills;

public final class SkillListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SkillListViewModel keepFieldType;
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.skills.SkillListViewModel";
}
