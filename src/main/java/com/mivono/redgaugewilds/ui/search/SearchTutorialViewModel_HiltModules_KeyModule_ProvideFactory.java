/*
 * Dagger factory for KeyModule's map entry: get delegates to provide, which returns
 * KeyModule.provide(), and create returns one shared instance.
 */
package com.mivono.redgaugewilds.ui.search;

import dagger.internal.Factory;

public final class SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchTutorialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built when this holder class is initialized, which happens only on the
   * first call to create.
   */
  private static final class InstanceHolder {
    static final SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchTutorialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
