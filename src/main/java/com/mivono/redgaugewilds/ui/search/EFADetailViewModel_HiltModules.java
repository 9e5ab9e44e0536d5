/*
 * Sets up the Dagger map entries for EFADetailViewModel keyed lazily by its class. BindsModule
 * adds the view model to the ViewModel map, and KeyModule adds true to a Boolean map under the
 * identical key. Private constructors mean the modules are never instantiated.
 */
package com.mivono.redgaugewilds.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EFADetailViewModel_HiltModules {
  private EFADetailViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EFADetailViewModel.class)
    public abstract ViewModel binds(EFADetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EFADetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
