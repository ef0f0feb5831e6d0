/*
 * Builds CalendarViewModel instances from Providers for a day repository and a coroutine
 * dispatcher. create only stores the Providers. get fetches one value from each, in constructor
 * order, and passes them to newInstance, which calls the constructor.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CalendarViewModel_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Both Providers are asked again per call, so any sharing between ViewModels comes from their
    // scoping.
    return newInstance(dayRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CalendarViewModel_Factory(dayRepositoryProvider, dispatcherProvider);
  }

  public static CalendarViewModel newInstance(DayRepository dayRepository,
      CoroutineDispatcher dispatcher) {
    // Callers that already hold both values can use this to skip the Providers.
    return new CalendarViewModel(dayRepository, dispatcher);
  }
}
