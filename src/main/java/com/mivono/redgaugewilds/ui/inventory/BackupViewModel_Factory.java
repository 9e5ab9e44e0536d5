/*
 * Builds BackupViewModel instances from a context provider and a backup service provider. create()
 * stores both providers; get() resolves them in that order and passes the results to
 * newInstance(), which calls the constructor.
 */
package com.mivono.redgaugewilds.ui.inventory;

import android.content.Context;

import com.mivono.redgaugewilds.data.backup.BackupService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BackupService> backupServiceProvider;

  private BackupViewModel_Factory(Provider<Context> contextProvider,
      Provider<BackupService> backupServiceProvider) {
    this.contextProvider = contextProvider;
    this.backupServiceProvider = backupServiceProvider;
  }

  /**
   * Returns a new view model on every call; whether the backup service is shared depends on its
   * provider.
   */
  @Override
  public BackupViewModel get() {
    return newInstance(contextProvider.get(), backupServiceProvider.get());
  }

  public static BackupViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BackupService> backupServiceProvider) {
    return new BackupViewModel_Factory(contextProvider, backupServiceProvider);
  }

  /**
   * Lets callers construct the view model from values they already have, bypassing the providers.
   */
  public static BackupViewModel newInstance(Context context, BackupService backupService) {
    return new BackupViewModel(context, backupService);
  }
}
