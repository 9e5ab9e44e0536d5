/*
 * Supplies a SearchEngine whose only input is the GameDatabase, read from its provider on each get
 * and passed to RepositoryModule.INSTANCE.provideSearchEngine.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.engine.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSearchEngineFactory implements Factory<SearchEngine> {
  private final Provider<GameDatabase> gameDbProvider;

  private RepositoryModule_ProvideSearchEngineFactory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public SearchEngine get() {
    return provideSearchEngine(gameDbProvider.get());
  }

  public static RepositoryModule_ProvideSearchEngineFactory create(
      Provider<GameDatabase> gameDbProvider) {
    return new RepositoryModule_ProvideSearchEngineFactory(gameDbProvider);
  }

  public static SearchEngine provideSearchEngine(GameDatabase gameDb) {
    // The module result is checked for null, so a module method returning null surfaces here as a
    // NullPointerException rather than later.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSearchEngine(gameDb));
  }
}
