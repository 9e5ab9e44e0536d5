/*
 * Builds ArtianWeaponDetailViewModel instances from four providers: context, weapon repository,
 * game database and a SavedStateHandle. create() stores the providers without resolving them.
 * get() resolves each provider and passes the values to newInstance(), which calls the constructor
 * in that same argument order. Callers holding ready values can use newInstance() directly.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.ArtianWeaponRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArtianWeaponDetailViewModel_Factory implements Factory<ArtianWeaponDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ArtianWeaponRepository> repositoryProvider;

  private final Provider<GameDatabase> gameDbProvider;

  /**
   * Supplies the saved state the view model is built with; it is read afresh on every get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ArtianWeaponDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<ArtianWeaponRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.gameDbProvider = gameDbProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call yields a new view model, so per-instance state such as the SavedStateHandle comes
   * from the provider at that moment.
   */
  @Override
  public ArtianWeaponDetailViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), gameDbProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Allocates a new factory each time; the providers are kept as given.
   */
  public static ArtianWeaponDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ArtianWeaponRepository> repositoryProvider, Provider<GameDatabase> gameDbProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArtianWeaponDetailViewModel_Factory(contextProvider, repositoryProvider, gameDbProvider, savedStateHandleProvider);
  }

  /**
   * Argument order matches the constructor: context, repository, database, saved state.
   */
  public static ArtianWeaponDetailViewModel newInstance(Context context,
      ArtianWeaponRepository repository, GameDatabase gameDb, SavedStateHandle savedStateHandle) {
    return new ArtianWeaponDetailViewModel(context, repository, gameDb, savedStateHandle);
  }
}
