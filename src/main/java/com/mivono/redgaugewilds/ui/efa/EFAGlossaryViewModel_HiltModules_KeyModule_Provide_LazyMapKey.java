package com.mivono.redgaugewilds.ui.efa;

/**
 * A class to preserve keys associated with blank annotation values and the generic type argument.
 */
public final class EFAGlossaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the key's type referenced through a static field.
   */
  static EFAGlossaryViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name exactly. It is the map key.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.efa.EFAGlossaryViewModel";
}
