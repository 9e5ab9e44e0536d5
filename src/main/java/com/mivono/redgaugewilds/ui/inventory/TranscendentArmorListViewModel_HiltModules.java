/*
 * Registers TranscendentArmorListViewModel with Dagger by two IntoMap entries sharing one
 * LazyClassKey: the view model under ViewModel, and the constant true under Boolean.
 */
package com.mivono.redgaugewilds.ui.inventory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TranscendentArmorListViewModel_HiltModules {
  private TranscendentArmorListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TranscendentArmorListViewModel.class)
    public abstract ViewModel binds(TranscendentArmorListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is held as a class name string, so the class need not be loaded just to build the
     * map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TranscendentArmorListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
