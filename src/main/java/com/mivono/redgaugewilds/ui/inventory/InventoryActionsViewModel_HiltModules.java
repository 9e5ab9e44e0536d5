/*
 * Declares the two Dagger map contributions for InventoryActionsViewModel, both keyed lazily by
 * its class name: the view model into a ViewModel map and true into a Boolean map.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InventoryActionsViewModel_HiltModules {
  private InventoryActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body: the map entry reuses the existing InventoryActionsViewModel binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InventoryActionsViewModel.class)
    public abstract ViewModel binds(InventoryActionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InventoryActionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
