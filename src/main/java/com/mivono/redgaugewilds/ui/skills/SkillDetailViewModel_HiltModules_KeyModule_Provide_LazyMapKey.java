/*
 * Holds the class-name string that KeyModule's lazy map entry uses as its key; the typed field
 * keeps the class referenced.
 */
package com.mivono.redgaugewilds.ui.skills;

public final class SkillDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SkillDetailViewModel keepFieldType;
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.skills.SkillDetailViewModel";
}
