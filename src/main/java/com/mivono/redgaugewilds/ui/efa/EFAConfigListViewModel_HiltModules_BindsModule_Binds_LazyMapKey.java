package com.mivono.redgaugewilds.ui.efa;

/**
 * A class to preserve keys associated with blank annotation values and the generic type argument.
 */
public final class EFAConfigListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the key's type referenced through a static field.
   */
  static EFAConfigListViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name exactly. It is the map key.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.efa.EFAConfigListViewModel";
}
