/*
 * Builds MonsterBrowserViewModel objects for Dagger from a GameDatabase provider. create stores
 * the provider, and each get call pulls a database from it and passes it through newInstance to
 * the constructor, giving a new view model per call.
 */
package com.mivono.redgaugewilds.ui.monster;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonsterBrowserViewModel_Factory implements Factory<MonsterBrowserViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Private, so instances come only from create.
   */
  private MonsterBrowserViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public MonsterBrowserViewModel get() {
    return newInstance(gameDbProvider.get());
  }

  public static MonsterBrowserViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new MonsterBrowserViewModel_Factory(gameDbProvider);
  }

  public static MonsterBrowserViewModel newInstance(GameDatabase gameDb) {
    return new MonsterBrowserViewModel(gameDb);
  }
}
