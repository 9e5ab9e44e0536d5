/*
 * Supplies SharedPreferences by passing the Context from contextProvider to
 * RepositoryModule.provideSharedPreferences and null-checking the result.
 */
package com.mivono.redgaugewilds.di;

import android.content.Context;
import android.content.SharedPreferences;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The Context is resolved only when get runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private RepositoryModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No instance is kept; each call asks the module for SharedPreferences again with the current
    // Context.
    return provideSharedPreferences(contextProvider.get());
  }

  public static RepositoryModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // Throws NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSharedPreferences(context));
  }
}
