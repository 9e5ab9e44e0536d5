/*
 * Records, as a string, the class key name for the KeyModule map entry. It matches the name used
 * for the BindsModule entry.
 */
package com.mivono.redgaugewilds.ui.artian;

public final class ArtianWeaponEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel";

  static ArtianWeaponEditorViewModel keepFieldType;
}
