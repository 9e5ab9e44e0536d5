/*
 * Builds MonsterPartPickerViewModel instances for Dagger from a saved state provider and a game
 * database provider. create stores both, and each get resolves them and calls newInstance, which
 * invokes the constructor. Callers holding both values can use newInstance directly.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonsterPartPickerViewModel_Factory implements Factory<MonsterPartPickerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private; a factory is obtained only through create.
   */
  private MonsterPartPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MonsterPartPickerViewModel get() {
    // Each call yields a new view model; the saved state handle comes first, matching the
    // constructor.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MonsterPartPickerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MonsterPartPickerViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static MonsterPartPickerViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new MonsterPartPickerViewModel(savedStateHandle, gameDb);
  }
}
