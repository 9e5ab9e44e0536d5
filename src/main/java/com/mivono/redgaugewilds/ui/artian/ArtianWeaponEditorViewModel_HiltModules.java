/*
 * Registers ArtianWeaponEditorViewModel in two Dagger map multibindings keyed by its class.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true. The outer class and both nested modules have private constructors, so they are used only
 * through annotations and static members.
 */
package com.mivono.redgaugewilds.ui.artian;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules for binding {@link ArtianWeaponEditorViewModel}.
 */
public final class ArtianWeaponEditorViewModel_HiltModules {
  private ArtianWeaponEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArtianWeaponEditorViewModel.class)
    public abstract ViewModel binds(ArtianWeaponEditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArtianWeaponEditorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
