/*
 * Adds SkillListViewModel to Hilt's view-model maps under a class key that is looked up lazily.
 * KeyModule marks the class as present, and BindsModule supplies the injected instance, typed as
 * ViewModel, under that same key.
 */
package com.mivono.redgaugewilds.ui.skills;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SkillListViewModel_HiltModules {
  private SkillListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SkillListViewModel.class)
    public static boolean provide() {
      // Only the presence of the entry matters, so the value is fixed.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SkillListViewModel.class)
    public abstract ViewModel binds(SkillListViewModel vm);
  }
}
