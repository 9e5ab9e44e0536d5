/*
 * Puts SavedSearchListViewModel into two Dagger maps under one lazy class key: BindsModule maps it
 * to its injected instance, and KeyModule maps it to a true flag.
 */
package com.mivono.redgaugewilds.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedSearchListViewModel_HiltModules {
  private SavedSearchListViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This has no body because Dagger supplies the view model through its injectable constructor,
     * typed as the ViewModel base class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SavedSearchListViewModel.class)
    public abstract ViewModel binds(SavedSearchListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SavedSearchListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
