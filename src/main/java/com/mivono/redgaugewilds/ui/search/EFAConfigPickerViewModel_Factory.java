/*
 * Builds an EFAConfigPickerViewModel by taking a SavedStateHandle and an EFAConfigRepository from
 * two providers and handing them to its constructor. Nothing is resolved when the factory is made.
 * Each get call queries both providers afresh and runs a new constructor call, so it always
 * returns a distinct view model object.
 */
package com.mivono.redgaugewilds.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.redgaugewilds.data.repository.EFAConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EFAConfigPickerViewModel_Factory implements Factory<EFAConfigPickerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EFAConfigRepository> repositoryProvider;

  private EFAConfigPickerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EFAConfigPickerViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  /**
   * Only stores the providers, so a provider that cannot supply a value fails at the first get,
   * not here.
   */
  public static EFAConfigPickerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EFAConfigRepository> repositoryProvider) {
    return new EFAConfigPickerViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static path that needs no providers. It is what get delegates to, so construction logic stays
   * in one place.
   */
  public static EFAConfigPickerViewModel newInstance(SavedStateHandle savedStateHandle,
      EFAConfigRepository repository) {
    return new EFAConfigPickerViewModel(savedStateHandle, repository);
  }
}
