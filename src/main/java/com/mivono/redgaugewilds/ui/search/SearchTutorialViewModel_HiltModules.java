/*
 * Registers SearchTutorialViewModel with Hilt's view model maps. BindsModule puts the instance
 * into a ViewModel map, and KeyModule adds a true entry under the same lazy class key, marking the
 * class as present.
 */
package com.mivono.redgaugewilds.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchTutorialViewModel_HiltModules {
  private SearchTutorialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchTutorialViewModel.class)
    public abstract ViewModel binds(SearchTutorialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchTutorialViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
