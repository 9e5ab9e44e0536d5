/*
 * Enters MaterialListViewModel into two class-keyed Dagger maps. KeyModule maps its class to true,
 * and BindsModule maps the same class to the view model instance.
 */
package com.mivono.redgaugewilds.ui.materials;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaterialListViewModel_HiltModules {
  private MaterialListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers MaterialListViewModel's class as a key. Only the key carries meaning; the value
     * is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MaterialListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * No body: the map value is whatever instance the graph supplies for MaterialListViewModel,
     * upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MaterialListViewModel.class)
    public abstract ViewModel binds(MaterialListViewModel vm);
  }
}
