/*
 * Registers MotionValuePickerViewModel with Hilt's view model lookup. BindsModule maps the
 * instance as a ViewModel keyed by its class, and KeyModule maps a true flag under the same class
 * key.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MotionValuePickerViewModel_HiltModules {
  private MotionValuePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MotionValuePickerViewModel.class)
    public abstract ViewModel binds(MotionValuePickerViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MotionValuePickerViewModel.class)
    public static boolean provide() {
      // Only the entry's presence matters, not the boolean it holds.
      return true;
    }
  }
}
