package com.mivono.redgaugewilds.ui.materials;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a MaterialDetailViewModel from a saved-state handle and the game database. Every get()
 * call creates a fresh instance.
 */
public final class MaterialDetailViewModel_Factory implements Factory<MaterialDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private MaterialDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MaterialDetailViewModel get() {
    // Both providers are queried again on each call, so sharing depends only on what they return.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static MaterialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new MaterialDetailViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static MaterialDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new MaterialDetailViewModel(savedStateHandle, gameDb);
  }
}
