/*
 * Builds MotionValueBrowserViewModel for Dagger: create() keeps a GameDatabase provider, and every
 * get() fetches a database from it and passes it to the constructor via newInstance.
 */
package com.mivono.redgaugewilds.ui.hunting;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MotionValueBrowserViewModel_Factory implements Factory<MotionValueBrowserViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private MotionValueBrowserViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MotionValueBrowserViewModel get() {
    // Each call returns a fresh view model; the provider is consulted on every call, so whatever
    // it returns then is what the new instance receives.
    return newInstance(gameDbProvider.get());
  }

  public static MotionValueBrowserViewModel_Factory create(
      Provider<GameDatabase> gameDbProvider) {
    return new MotionValueBrowserViewModel_Factory(gameDbProvider);
  }

  public static MotionValueBrowserViewModel newInstance(GameDatabase gameDb) {
    return new MotionValueBrowserViewModel(gameDb);
  }
}
