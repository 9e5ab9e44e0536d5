/*
 * Holds the class-name string that BindsModule's lazy map entry uses as its key; the typed field
 * keeps that class referenced.
 */
package com.mivono.redgaugewilds.ui.skills;

public final class SetBonusDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SetBonusDetailViewModel keepFieldType;
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.skills.SetBonusDetailViewModel";
}
