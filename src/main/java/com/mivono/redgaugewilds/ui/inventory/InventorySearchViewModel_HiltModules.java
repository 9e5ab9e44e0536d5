/*
 * Puts InventorySearchViewModel into two Dagger maps under the same lazy class-name key: the
 * instance into the ViewModel map through BindsModule, and true into the Boolean map through
 * KeyModule.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InventorySearchViewModel_HiltModules {
  private InventorySearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private constructor: the module is only read for its abstract binds declaration.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InventorySearchViewModel.class)
    public abstract ViewModel binds(InventorySearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InventorySearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
