/*
 * Registers SharpnessPickerViewModel with Dagger under one lazy class key in two maps: KeyModule
 * adds a true marker, and BindsModule adds the view model itself as a ViewModel.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SharpnessPickerViewModel_HiltModules {
  private SharpnessPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SharpnessPickerViewModel.class)
    public static boolean provide() {
      // Only a marker value; the class key is what matters, so every entry here is true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SharpnessPickerViewModel.class)
    public abstract ViewModel binds(SharpnessPickerViewModel vm);
  }
}
