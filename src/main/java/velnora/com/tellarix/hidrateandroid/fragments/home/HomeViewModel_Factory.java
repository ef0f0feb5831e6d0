/*
 * Builds a HomeViewModel from a day repository and a coroutine dispatcher, pulled from their
 * providers on each get call. get delegates to the static newInstance, which callers can also use
 * directly when they already hold both values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HomeViewModel_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Constructs a new HomeViewModel on every call; nothing is cached here.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(dayRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HomeViewModel_Factory(dayRepositoryProvider, dispatcherProvider);
  }

  public static HomeViewModel newInstance(DayRepository dayRepository,
      CoroutineDispatcher dispatcher) {
    return new HomeViewModel(dayRepository, dispatcher);
  }
}
