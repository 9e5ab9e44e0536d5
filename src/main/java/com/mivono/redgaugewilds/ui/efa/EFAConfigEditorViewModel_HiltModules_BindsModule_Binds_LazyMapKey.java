package com.mivono.redgaugewilds.ui.efa;

/**
 * A class to preserve keys associated with blank annotation values and the generic type argument.
 */
public final class EFAConfigEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This static field keeps the key's type referenced, so the class stays visible to tooling.
   */
  static EFAConfigEditorViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name exactly, because the lazy map key is
   * this string.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel";
}
