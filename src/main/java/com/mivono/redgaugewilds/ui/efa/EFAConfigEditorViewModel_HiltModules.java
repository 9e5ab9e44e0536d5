/*
 * Registers EFAConfigEditorViewModel with Hilt's view model lookup through two Dagger map entries
 * under the same class key. BindsModule maps the instance, typed as ViewModel, and KeyModule maps
 * a true flag for that key.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EFAConfigEditorViewModel_HiltModules {
  private EFAConfigEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EFAConfigEditorViewModel.class)
    public abstract ViewModel binds(EFAConfigEditorViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EFAConfigEditorViewModel.class)
    public static boolean provide() {
      // The flag's value itself carries nothing; only its presence under the class key counts.
      return true;
    }
  }
}
