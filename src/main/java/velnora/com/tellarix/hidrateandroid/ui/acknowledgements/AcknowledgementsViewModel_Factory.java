/*
 * Builds acknowledgements view models for Dagger. get takes a coroutine dispatcher from the held
 * provider and passes it to newInstance, which calls the view model constructor. create and the
 * constructor are two ways to build the factory from the same provider.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AcknowledgementsViewModel_Factory implements Factory<AcknowledgementsViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AcknowledgementsViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AcknowledgementsViewModel get() {
    // This factory caches nothing, so each call constructs a new view model.
    return newInstance(dispatcherProvider.get());
  }

  public static AcknowledgementsViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AcknowledgementsViewModel_Factory(dispatcherProvider);
  }

  public static AcknowledgementsViewModel newInstance(CoroutineDispatcher dispatcher) {
    return new AcknowledgementsViewModel(dispatcher);
  }
}
