/*
 * Builds AppraisedCharmEditorViewModel for Dagger from three dependencies: create() stores
 * providers for a Context, an AppraisedCharmRepository and a GameDatabase, and each get() pulls
 * one value from each provider and passes them to the constructor through newInstance. The
 * providers are kept rather than their values, so the dependencies are resolved at get() time,
 * once per view model built.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.AppraisedCharmRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppraisedCharmEditorViewModel_Factory implements Factory<AppraisedCharmEditorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppraisedCharmRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private AppraisedCharmEditorViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppraisedCharmRepository> repositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
  }

  @Override
  public AppraisedCharmEditorViewModel get() {
    // Arguments go in constructor order: context, repository, then database; reordering the
    // providers here must match the constructor's parameter list.
    return newInstance(contextProvider.get(), repositoryProvider.get(), gameDbProvider.get());
  }

  public static AppraisedCharmEditorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppraisedCharmRepository> repositoryProvider,
      Provider<GameDatabase> gameDbProvider) {
    return new AppraisedCharmEditorViewModel_Factory(contextProvider, repositoryProvider, gameDbProvider);
  }

  /**
   * Direct construction path with ready values, bypassing the providers; get() also routes through
   * it.
   */
  public static AppraisedCharmEditorViewModel newInstance(Context context,
      AppraisedCharmRepository repository, GameDatabase gameDb) {
    return new AppraisedCharmEditorViewModel(context, repository, gameDb);
  }
}
