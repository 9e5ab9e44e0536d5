/*
 * Supplies SettingsViewModel instances from a Context provider and an AppUpdateRepository
 * provider. create() stores both, and each get() asks them in that order and passes the results
 * through newInstance(), building a new view model every time.
 */
package com.mivono.redgaugewilds.ui.settings;

import android.content.Context;

import com.mivono.redgaugewilds.data.update.AppUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUpdateRepository> repositoryProvider;

  private SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppUpdateRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory on each call. The constructor is private, so this is the only way to get
   * one.
   */
  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppUpdateRepository> repositoryProvider) {
    return new SettingsViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static SettingsViewModel newInstance(Context context, AppUpdateRepository repository) {
    return new SettingsViewModel(context, repository);
  }
}
