/*
 * Registers ArtianWeaponListViewModel under one class key in two maps: BindsModule maps the key to
 * the instance typed as ViewModel, and KeyModule maps it to true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArtianWeaponListViewModel_HiltModules {
  private ArtianWeaponListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArtianWeaponListViewModel.class)
    public abstract ViewModel binds(ArtianWeaponListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the key itself carries the information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ArtianWeaponListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
