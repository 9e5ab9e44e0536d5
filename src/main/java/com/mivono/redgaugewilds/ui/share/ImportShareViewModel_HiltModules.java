/*
 * Puts ImportShareViewModel into two Dagger maps under one lazy class key: BindsModule maps it to
 * its injected instance, and KeyModule maps it to a true flag.
 */
package com.mivono.redgaugewilds.ui.share;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ImportShareViewModel_HiltModules {
  private ImportShareViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This has no body because Dagger supplies the view model through its injectable constructor,
     * typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ImportShareViewModel.class)
    public abstract ViewModel binds(ImportShareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ImportShareViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
