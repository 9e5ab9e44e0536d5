/*
 * Supplies AppDatabase to Dagger. get() takes a Context from its provider and passes it to
 * DatabaseModule.provideAppDatabase, and the static provideAppDatabase exposes the same call
 * without a provider.
 */
package com.mivono.redgaugewilds.di;

import android.content.Context;

import com.mivono.redgaugewilds.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // This class keeps no instance, so each get() calls the module method again.
    return provideAppDatabase(contextProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to build this factory.
   */
  public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideAppDatabase(Context context) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context));
  }
}
