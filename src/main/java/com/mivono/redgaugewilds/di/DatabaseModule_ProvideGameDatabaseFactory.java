/*
 * Supplies a GameDatabase built by DatabaseModule from the Context that contextProvider yields;
 * get resolves the Context, and provideGameDatabase builds and null-checks the database.
 */
package com.mivono.redgaugewilds.di;

import android.content.Context;

import com.mivono.redgaugewilds.data.game.GameDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideGameDatabaseFactory implements Factory<GameDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideGameDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GameDatabase get() {
    // This class keeps no instance, so each call runs the module method again.
    return provideGameDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideGameDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideGameDatabaseFactory(contextProvider);
  }

  public static GameDatabase provideGameDatabase(Context context) {
    // The static method can be called directly with a Context, without the provider; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGameDatabase(context));
  }
}
