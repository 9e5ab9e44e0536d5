/*
 * Supplies an AppPreferencesRepository built by RepositoryModule from the SharedPreferences that
 * preferencesProvider yields. get resolves the preferences at call time and passes them to the
 * static provideAppPreferencesRepository, which null-checks the module's result.
 */
package com.mivono.redgaugewilds.di;

import android.content.SharedPreferences;

import com.mivono.redgaugewilds.data.repository.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAppPreferencesRepositoryFactory implements Factory<AppPreferencesRepository> {
  /**
   * Any source of SharedPreferences fits here; RepositoryModule_ProvideSharedPreferencesFactory in
   * this same package yields that type.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private RepositoryModule_ProvideAppPreferencesRepositoryFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppPreferencesRepository get() {
    return provideAppPreferencesRepository(preferencesProvider.get());
  }

  public static RepositoryModule_ProvideAppPreferencesRepositoryFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new RepositoryModule_ProvideAppPreferencesRepositoryFactory(preferencesProvider);
  }

  public static AppPreferencesRepository provideAppPreferencesRepository(SharedPreferences preferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppPreferencesRepository(preferences));
  }
}
