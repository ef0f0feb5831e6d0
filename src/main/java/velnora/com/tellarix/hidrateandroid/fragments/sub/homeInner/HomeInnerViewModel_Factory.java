/*
 * Builds HomeInnerViewModel instances from five providers: a social service manager, day and
 * bottle repositories, a connection status observer and a coroutine dispatcher. The providers are
 * stored once. Each get() resolves all five and builds a new view model through newInstance.
 * Nothing is cached, so two get() calls return two distinct view models.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

import com.tellarix.networking.managers.SocialServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeInnerViewModel_Factory implements Factory<HomeInnerViewModel> {
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HomeInnerViewModel_Factory(Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Only stores references; no dependency is resolved during construction.
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeInnerViewModel get() {
    // Providers are resolved in constructor parameter order. A failure in any of them stops
    // construction before the view model exists, and the later providers are not called.
    return newInstance(socialServiceManagerProvider.get(), dayRepositoryProvider.get(), bottleConnectionStatusObserverProvider.get(), bottleRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static HomeInnerViewModel_Factory create(
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Static factory that forwards the providers unchanged, with no checks.
    return new HomeInnerViewModel_Factory(socialServiceManagerProvider, dayRepositoryProvider, bottleConnectionStatusObserverProvider, bottleRepositoryProvider, dispatcherProvider);
  }

  public static HomeInnerViewModel newInstance(SocialServiceManager socialServiceManager,
      DayRepository dayRepository,
      BottleConnectionStatusObserver bottleConnectionStatusObserver,
      BottleRepository bottleRepository, CoroutineDispatcher dispatcher) {
    // Takes already-resolved values, so a caller that holds the dependencies can build the view
    // model without providers; the order must match the constructor.
    return new HomeInnerViewModel(socialServiceManager, dayRepository, bottleConnectionStatusObserver, bottleRepository, dispatcher);
  }
}
