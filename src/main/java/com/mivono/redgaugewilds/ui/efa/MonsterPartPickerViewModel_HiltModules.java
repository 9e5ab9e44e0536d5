/*
 * Registers MonsterPartPickerViewModel with Hilt's view model lookup. BindsModule maps the
 * instance as a ViewModel keyed by its class, and KeyModule maps a true flag under the same class
 * key.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MonsterPartPickerViewModel_HiltModules {
  private MonsterPartPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MonsterPartPickerViewModel.class)
    public abstract ViewModel binds(MonsterPartPickerViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MonsterPartPickerViewModel.class)
    public static boolean provide() {
      // The boolean is a marker; only the key's presence is used.
      return true;
    }
  }
}
