/*
 * Builds SkillDetailViewModel objects for Dagger from four providers: saved state, an Android
 * Context, the game database and the favorites repository. The constructor is private, so
 * factories come only from create(). get() resolves each provider and hands the values to
 * newInstance, which calls the view model constructor with the arguments in the same order. Code
 * that already holds the four values can call newInstance directly.
 */
package com.mivono.redgaugewilds.ui.skills;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.game.GameDatabase;
import com.mivono.redgaugewilds.data.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SkillDetailViewModel_Factory implements Factory<SkillDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GameDatabase> gameDbProvider;

  private final Provider<FavoriteRepository> favoritesProvider;

  private SkillDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<GameDatabase> gameDbProvider,
      Provider<FavoriteRepository> favoritesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.gameDbProvider = gameDbProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public SkillDetailViewModel get() {
    // All four providers are queried anew on each call. Whether the context, database or
    // repository instances are shared between view models therefore depends on how those bindings
    // are scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), gameDbProvider.get(), favoritesProvider.get());
  }

  public static SkillDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<GameDatabase> gameDbProvider, Provider<FavoriteRepository> favoritesProvider) {
    return new SkillDetailViewModel_Factory(savedStateHandleProvider, contextProvider, gameDbProvider, favoritesProvider);
  }

  /**
   * The argument order must match the SkillDetailViewModel constructor, because the values are
   * passed straight through.
   */
  public static SkillDetailViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      GameDatabase gameDb, FavoriteRepository favorites) {
    return new SkillDetailViewModel(savedStateHandle, context, gameDb, favorites);
  }
}
