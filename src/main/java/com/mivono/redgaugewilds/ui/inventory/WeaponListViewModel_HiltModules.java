package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WeaponListViewModel_HiltModules {
  private WeaponListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters WeaponListViewModel into the ViewModel map under its class-name key. The
     * LazyClassKey delays loading the class until lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WeaponListViewModel.class)
    public abstract ViewModel binds(WeaponListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence matters here; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WeaponListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
