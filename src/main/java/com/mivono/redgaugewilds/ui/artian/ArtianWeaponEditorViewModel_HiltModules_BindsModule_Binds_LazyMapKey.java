/*
 * Records, as a string, the class key name for the BindsModule map entry of
 * ArtianWeaponEditorViewModel.
 */
package com.mivono.redgaugewilds.ui.artian;

public final class ArtianWeaponEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.artian.ArtianWeaponEditorViewModel";

  static ArtianWeaponEditorViewModel keepFieldType;
}
