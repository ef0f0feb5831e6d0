/*
 * Builds DayMonthViewModel instances from a DayRepository and a CoroutineDispatcher, each supplied
 * through a provider. create wraps the two providers once. Each later get call asks both providers
 * for a value and hands them to newInstance, which calls the constructor directly.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DayMonthViewModel_Factory implements Factory<DayMonthViewModel> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DayMonthViewModel_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DayMonthViewModel get() {
    // Both providers are read on every call, so each call builds a new view model. Whether its
    // repository and dispatcher are shared depends on each provider's scoping, not on this
    // factory.
    return newInstance(dayRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static DayMonthViewModel_Factory create(Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DayMonthViewModel_Factory(dayRepositoryProvider, dispatcherProvider);
  }

  /**
   * This method is static and takes no providers, so a caller that already holds both dependencies
   * can build the view model without a factory instance.
   */
  public static DayMonthViewModel newInstance(DayRepository dayRepository,
      CoroutineDispatcher dispatcher) {
    return new DayMonthViewModel(dayRepository, dispatcher);
  }
}
