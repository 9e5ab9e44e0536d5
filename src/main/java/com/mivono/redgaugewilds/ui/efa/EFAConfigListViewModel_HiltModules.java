/*
 * Registers EFAConfigListViewModel with Hilt's view model lookup. BindsModule adds the instance as
 * a ViewModel to a map keyed by its class, and KeyModule adds a true flag under that same class
 * key.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EFAConfigListViewModel_HiltModules {
  private EFAConfigListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EFAConfigListViewModel.class)
    public abstract ViewModel binds(EFAConfigListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EFAConfigListViewModel.class)
    public static boolean provide() {
      // Only the entry's presence matters here, not the boolean.
      return true;
    }
  }
}
