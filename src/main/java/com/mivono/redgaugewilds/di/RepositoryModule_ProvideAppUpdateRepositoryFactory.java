/*
 * Binds the AppUpdateRepository type to an AppUpdateRepositoryImpl: get takes the implementation
 * from repositoryProvider and passes it through RepositoryModule.provideAppUpdateRepository, which
 * turns it into the AppUpdateRepository handed to callers.
 */
package com.mivono.redgaugewilds.di;

import com.mivono.redgaugewilds.data.update.AppUpdateRepository;
import com.mivono.redgaugewilds.data.update.AppUpdateRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAppUpdateRepositoryFactory implements Factory<AppUpdateRepository> {
  /**
   * The provider yields the concrete class, so callers that ask for AppUpdateRepository never
   * depend on AppUpdateRepositoryImpl directly.
   */
  private final Provider<AppUpdateRepositoryImpl> repositoryProvider;

  private RepositoryModule_ProvideAppUpdateRepositoryFactory(Provider<AppUpdateRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppUpdateRepository get() {
    return provideAppUpdateRepository(repositoryProvider.get());
  }

  public static RepositoryModule_ProvideAppUpdateRepositoryFactory create(Provider<AppUpdateRepositoryImpl> repositoryProvider) {
    return new RepositoryModule_ProvideAppUpdateRepositoryFactory(repositoryProvider);
  }

  public static AppUpdateRepository provideAppUpdateRepository(AppUpdateRepositoryImpl repository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppUpdateRepository(repository));
  }
}
