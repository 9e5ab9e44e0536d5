/*
 * Builds GroupBonusDetailViewModel objects for Dagger from two providers, a saved-state handle and
 * the game database. create() is the only way to get a factory, since the constructor is private.
 * Each get() then passes fresh provider values to newInstance, which calls the view model
 * constructor.
 */
package com.mivono.redgaugewilds.ui.skills;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupBonusDetailViewModel_Factory implements Factory<GroupBonusDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private GroupBonusDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public GroupBonusDetailViewModel get() {
    // Both providers are asked again on every call, so each get() yields a new view model built
    // from whatever those bindings currently supply.
    return newInstance(savedStateHandleProvider.get(), gameDbProvider.get());
  }

  public static GroupBonusDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GameDatabase> gameDbProvider) {
    return new GroupBonusDetailViewModel_Factory(savedStateHandleProvider, gameDbProvider);
  }

  public static GroupBonusDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GameDatabase gameDb) {
    return new GroupBonusDetailViewModel(savedStateHandle, gameDb);
  }
}
