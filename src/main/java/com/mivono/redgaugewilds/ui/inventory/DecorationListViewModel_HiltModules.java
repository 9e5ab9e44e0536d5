/*
 * Registers DecorationListViewModel with Dagger through two map contributions keyed by its class
 * name, one binding the view model itself and one a marker value.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DecorationListViewModel_HiltModules {
  private DecorationListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DecorationListViewModel.class)
    public abstract ViewModel binds(DecorationListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true entry only marks the class as present in the Boolean map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DecorationListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
