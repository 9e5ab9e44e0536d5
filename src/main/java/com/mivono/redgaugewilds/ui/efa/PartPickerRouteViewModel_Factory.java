/*
 * Builds PartPickerRouteViewModel instances for Dagger from a single saved state provider. create
 * stores the provider, and each get resolves a SavedStateHandle and passes it to newInstance,
 * which runs the constructor.
 */
package com.mivono.redgaugewilds.ui.efa;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PartPickerRouteViewModel_Factory implements Factory<PartPickerRouteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PartPickerRouteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PartPickerRouteViewModel get() {
    // Every call creates a new view model from whatever handle the provider returns at that
    // moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PartPickerRouteViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PartPickerRouteViewModel_Factory(savedStateHandleProvider);
  }

  public static PartPickerRouteViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PartPickerRouteViewModel(savedStateHandle);
  }
}
