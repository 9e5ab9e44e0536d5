/*
 * Supplies SkillPresetPickerViewModel instances to Dagger. create stores the game database
 * provider, and each get reads it and constructs the view model through newInstance.
 */
package com.mivono.redgaugewilds.ui.picker;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SkillPresetPickerViewModel on each get() call from the game database.
 */
public final class SkillPresetPickerViewModel_Factory implements Factory<SkillPresetPickerViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private SkillPresetPickerViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SkillPresetPickerViewModel get() {
    // The provider is read on every call, so whether the instances share one database is up to
    // that provider.
    return newInstance(gameDbProvider.get());
  }

  public static SkillPresetPickerViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new SkillPresetPickerViewModel_Factory(gameDbProvider);
  }

  public static SkillPresetPickerViewModel newInstance(GameDatabase gameDb) {
    return new SkillPresetPickerViewModel(gameDb);
  }
}
