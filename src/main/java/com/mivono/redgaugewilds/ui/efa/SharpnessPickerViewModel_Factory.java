/*
 * Builds SharpnessPickerViewModel for Dagger: create() stores a GameDatabase provider, and each
 * get() asks that provider for a database and hands it to the constructor through newInstance.
 */
package com.mivono.redgaugewilds.ui.efa;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharpnessPickerViewModel_Factory implements Factory<SharpnessPickerViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private SharpnessPickerViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SharpnessPickerViewModel get() {
    // Each call yields a new view model; the provider is asked again every time rather than its
    // result being cached here.
    return newInstance(gameDbProvider.get());
  }

  public static SharpnessPickerViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new SharpnessPickerViewModel_Factory(gameDbProvider);
  }

  public static SharpnessPickerViewModel newInstance(GameDatabase gameDb) {
    return new SharpnessPickerViewModel(gameDb);
  }
}
