/*
 * Builds UpdatePromptViewModel for Dagger from a context provider and an update checker provider.
 */
package com.mivono.redgaugewilds.ui.update;

import android.content.Context;

import com.mivono.redgaugewilds.data.update.AppUpdateChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdatePromptViewModel_Factory implements Factory<UpdatePromptViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUpdateChecker> checkerProvider;

  private UpdatePromptViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppUpdateChecker> checkerProvider) {
    this.contextProvider = contextProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public UpdatePromptViewModel get() {
    // Both providers are asked again on every call, so each get returns a new view model.
    return newInstance(contextProvider.get(), checkerProvider.get());
  }

  public static UpdatePromptViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppUpdateChecker> checkerProvider) {
    // The constructor is private, so create is the way to obtain a factory.
    return new UpdatePromptViewModel_Factory(contextProvider, checkerProvider);
  }

  public static UpdatePromptViewModel newInstance(Context context, AppUpdateChecker checker) {
    // Builds directly from given values, with no providers involved.
    return new UpdatePromptViewModel(context, checker);
  }
}
