/*
 * Declares two Dagger modules keyed by the BuildSearchPickerViewModel class. BindsModule enters
 * the view model into a map of ViewModel instances, and KeyModule enters the constant true into a
 * map of Boolean under that same class key. Private constructors keep the holder classes from
 * being instantiated.
 */
package com.mivono.redgaugewilds.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildSearchPickerViewModel_HiltModules {
  private BuildSearchPickerViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildSearchPickerViewModel.class)
    public abstract ViewModel binds(BuildSearchPickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildSearchPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
