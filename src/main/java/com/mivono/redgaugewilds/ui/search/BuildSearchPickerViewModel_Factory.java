/*
 * Builds a BuildSearchPickerViewModel for Dagger by pulling a Context and a BuildRepository from
 * two providers and passing both to the view model's constructor. The factory only holds the
 * providers, and each get call asks both of them again. Whether the context and repository are
 * shared between view models therefore depends on how those providers are scoped.
 */
package com.mivono.redgaugewilds.ui.search;

import android.content.Context;

import com.mivono.redgaugewilds.data.repository.BuildRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildSearchPickerViewModel_Factory implements Factory<BuildSearchPickerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildRepository> repositoryProvider;

  private BuildSearchPickerViewModel_Factory(Provider<Context> contextProvider,
      Provider<BuildRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuildSearchPickerViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static BuildSearchPickerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BuildRepository> repositoryProvider) {
    return new BuildSearchPickerViewModel_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a context and repository can build the view model
   * without any Provider; get goes through here as well.
   */
  public static BuildSearchPickerViewModel newInstance(Context context, BuildRepository repository) {
    return new BuildSearchPickerViewModel(context, repository);
  }
}
