/*
 * Registers ArtianWeaponDetailViewModel under one class key twice: BindsModule maps it to the view
 * model as a ViewModel, and KeyModule maps it to the constant true.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArtianWeaponDetailViewModel_HiltModules {
  private ArtianWeaponDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The concrete type is bound as ViewModel; the key must equal KeyModule's for both entries to
     * match.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ArtianWeaponDetailViewModel.class)
    public abstract ViewModel binds(ArtianWeaponDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true, so the key's presence is what this entry records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ArtianWeaponDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
