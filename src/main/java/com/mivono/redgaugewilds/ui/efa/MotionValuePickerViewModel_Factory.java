/*
 * Builds MotionValuePickerViewModel instances for Dagger from a saved state provider and a game
 * database provider. create stores both, and each get resolves them and passes them to
 * newInstance, which calls the constructor. newInstance also serves callers that already have both
 * values.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MotionValuePickerViewModel_Factory implements Factory<MotionValuePickerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private; a factory is reached only through create.
   */
  private MotionValuePickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MotionValuePickerViewModel get() {
    // A new view model results from each call, with arguments in the constructor's order.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MotionValuePickerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MotionValuePickerViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static MotionValuePickerViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new MotionValuePickerViewModel(savedStateHandle, gameDb);
  }
}
