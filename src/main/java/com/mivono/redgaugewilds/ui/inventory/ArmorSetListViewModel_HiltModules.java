/*
 * Registers ArmorSetListViewModel under a single class key in two maps: BindsModule maps the key
 * to the view model typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArmorSetListViewModel_HiltModules {
  private ArmorSetListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArmorSetListViewModel.class)
    public abstract ViewModel binds(ArmorSetListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArmorSetListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
