/*
 * Builds MonsterBrowserDetailViewModel objects for Dagger from a stored SavedStateHandle provider.
 * create wraps the provider once. Each later get call pulls a handle from it and passes that
 * handle to newInstance, which calls the constructor, so every get yields a new view model.
 */
package com.mivono.redgaugewilds.ui.monster;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonsterBrowserDetailViewModel_Factory implements Factory<MonsterBrowserDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so outside code obtains instances only through create.
   */
  private MonsterBrowserDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MonsterBrowserDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static MonsterBrowserDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MonsterBrowserDetailViewModel_Factory(savedStateHandleProvider);
  }

  public static MonsterBrowserDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new MonsterBrowserDetailViewModel(savedStateHandle);
  }
}
