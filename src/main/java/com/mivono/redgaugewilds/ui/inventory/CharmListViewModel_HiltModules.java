/*
 * Registers CharmListViewModel under one class key in two maps: BindsModule maps it to the
 * instance typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CharmListViewModel_HiltModules {
  private CharmListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body; this key must match KeyModule's so the two entries line up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CharmListViewModel.class)
    public abstract ViewModel binds(CharmListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, so the entry records only that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CharmListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
