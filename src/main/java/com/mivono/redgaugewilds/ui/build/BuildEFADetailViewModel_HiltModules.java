/*
 * Adds BuildEFADetailViewModel to two Dagger multibinding maps under one lazy class key:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * boolean that is always true.
 */
package com.mivono.redgaugewilds.ui.build;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildEFADetailViewModel_HiltModules {
  private BuildEFADetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildEFADetailViewModel.class)
    public abstract ViewModel binds(BuildEFADetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildEFADetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
