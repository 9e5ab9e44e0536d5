/*
 * Builds ArtianBonusPickerViewModel objects for Dagger from a SavedStateHandle provider and a
 * GameDatabase provider. create stores both. Each get call resolves one value from each provider
 * and passes the pair through newInstance to the constructor, so every call returns a new view
 * model.
 */
package com.mivono.redgaugewilds.ui.picker;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArtianBonusPickerViewModel_Factory implements Factory<ArtianBonusPickerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so instances come only through create.
   */
  private ArtianBonusPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public ArtianBonusPickerViewModel get() {
    // Arguments are evaluated left to right, so the saved-state provider is queried before the
    // database provider.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static ArtianBonusPickerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new ArtianBonusPickerViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  /**
   * Static, letting callers that already hold both values skip the factory.
   */
  public static ArtianBonusPickerViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new ArtianBonusPickerViewModel(savedStateHandle, gameDb);
  }
}
