package com.mivono.redgaugewilds.ui.materials;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CraftDetailViewModel_HiltModules {
  private CraftDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers CraftDetailViewModel's class as a key. Only the key carries meaning; the value
     * is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CraftDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as a plain ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CraftDetailViewModel.class)
    public abstract ViewModel binds(CraftDetailViewModel vm);
  }
}
