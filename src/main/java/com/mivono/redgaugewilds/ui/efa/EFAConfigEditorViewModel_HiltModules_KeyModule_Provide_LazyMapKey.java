package com.mivono.redgaugewilds.ui.efa;

/**
 * A class to preserve keys associated with blank annotation values and the generic type argument.
 */
public final class EFAConfigEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This static field keeps the key's type referenced, so the class stays visible to tooling.
   */
  static EFAConfigEditorViewModel keepFieldType;

  /**
   * Must match the fully qualified name of EFAConfigListViewModel's sibling key exactly, since
   * lookups use this string.
   */
  public static String lazyClassKeyName = "com.mivono.redgaugewilds.ui.efa.EFAConfigEditorViewModel";
}
