/*
 * Builds EFAGlossaryViewModel instances for Dagger from a single game database provider. create
 * stores the provider, and each get resolves it and calls newInstance, which runs the constructor.
 */
package com.mivono.redgaugewilds.ui.efa;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFAGlossaryViewModel_Factory implements Factory<EFAGlossaryViewModel> {
  private final Provider<GameDatabase> gameDbProvider;

  private EFAGlossaryViewModel_Factory(Provider<GameDatabase> gameDbProvider) {
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public EFAGlossaryViewModel get() {
    // A new view model comes from every call; the database may still be shared, depending on its
    // binding.
    return newInstance(gameDbProvider.get());
  }

  public static EFAGlossaryViewModel_Factory create(Provider<GameDatabase> gameDbProvider) {
    return new EFAGlossaryViewModel_Factory(gameDbProvider);
  }

  public static EFAGlossaryViewModel newInstance(GameDatabase gameDb) {
    return new EFAGlossaryViewModel(gameDb);
  }
}
