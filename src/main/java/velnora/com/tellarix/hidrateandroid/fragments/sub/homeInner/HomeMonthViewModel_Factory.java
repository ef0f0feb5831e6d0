/*
 * Builds HomeMonthViewModel instances from eleven providers. They cover social and service
 * managers, day, sip, bottle and award repositories, Bluetooth connection state and status, the
 * firmware lifecycle owner, a config check and a coroutine dispatcher. The constructor or the
 * static create stores the providers once. Every get() resolves each provider in turn and passes
 * the values to newInstance, which calls the view model constructor. No result is cached, so
 * repeated get() calls create separate view models. Whether the dependencies inside them are
 * shared depends on each provider's own scope.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.managers.SocialServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.SipRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeMonthViewModel_Factory implements Factory<HomeMonthViewModel> {
  /**
   * Each field matches one HomeMonthViewModel constructor parameter. The fields, the constructor,
   * create, get() and newInstance all list the eleven dependencies in the same order and must stay
   * in step.
   */
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<AwardRepository> awardRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores references; no provider is called here, so building the factory has no side
   * effects on the dependencies.
   */
  public HomeMonthViewModel_Factory(Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.awardRepositoryProvider = awardRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeMonthViewModel get() {
    // Resolves all eleven providers, from socialServiceManagerProvider to dispatcherProvider, in
    // the order newInstance declares them. If any provider throws, the ones after it are not
    // called and no view model is created. Each call resolves fresh values from the providers
    // rather than reusing ones from an earlier call.
    return newInstance(socialServiceManagerProvider.get(), dayRepositoryProvider.get(), tellarixServiceManagerProvider.get(), bottleConnectionStatusObserverProvider.get(), firmwareLifecycleOwnerProvider.get(), genericConfigCheckProvider.get(), rxBLEBottleConnectionManagerProvider.get(), awardRepositoryProvider.get(), sipRepositoryProvider.get(), bottleRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static HomeMonthViewModel_Factory create(
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Forwards the providers unchanged; a null provider is accepted here and only fails when get()
    // dereferences it.
    return new HomeMonthViewModel_Factory(socialServiceManagerProvider, dayRepositoryProvider, tellarixServiceManagerProvider, bottleConnectionStatusObserverProvider, firmwareLifecycleOwnerProvider, genericConfigCheckProvider, rxBLEBottleConnectionManagerProvider, awardRepositoryProvider, sipRepositoryProvider, bottleRepositoryProvider, dispatcherProvider);
  }

  public static HomeMonthViewModel newInstance(SocialServiceManager socialServiceManager,
      DayRepository dayRepository, TellarixServiceManager tellarixServiceManager,
      BottleConnectionStatusObserver bottleConnectionStatusObserver,
      FirmwareLifecycleOwner firmwareLifecycleOwner, GenericConfigCheck genericConfigCheck,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      AwardRepository awardRepository, SipRepository sipRepository,
      BottleRepository bottleRepository, CoroutineDispatcher dispatcher) {
    // Passes the values straight to the constructor in the same order, with no null checks.
    // Callers that already hold resolved dependencies can use it directly.
    return new HomeMonthViewModel(socialServiceManager, dayRepository, tellarixServiceManager, bottleConnectionStatusObserver, firmwareLifecycleOwner, genericConfigCheck, rxBLEBottleConnectionManager, awardRepository, sipRepository, bottleRepository, dispatcher);
  }
}
