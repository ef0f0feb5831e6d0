/*
 * Fills the injectable fields of an existing HomeFragment from five providers. The providers are
 * stored at construction. Each injectMembers call asks every provider for a value and writes it
 * into the matching field through one static setter per field. The fields are assigned directly
 * from another class, so they must not be private in HomeFragment. The static setters can also be
 * called on their own to fill a single field.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Providers are held rather than values, so each injection call fetches again. Whether that
   * yields a new object or a shared one depends on how the provider is bound.
   */
  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  public HomeFragment_MembersInjector(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It returns the MembersInjector interface
   * type, so callers depend only on that contract.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    return new HomeFragment_MembersInjector(bottleRepositoryProvider, tellarixServiceManagerProvider, dayRepositoryProvider, rxBLEBottleConnectionManagerProvider, bottleConnectionStatusObserverProvider);
  }

  /**
   * Fetches and assigns in a fixed order: bottle repository, service manager, day repository, BLE
   * connection manager, status observer. A provider that throws stops the sequence, leaving
   * earlier fields filled and later ones untouched. No null check is made, so a null from a
   * provider is stored as is.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectDayRepository(instance, dayRepositoryProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectBottleConnectionStatusObserver(instance, bottleConnectionStatusObserverProvider.get());
  }

  /**
   * Writes one field with no checks or copying. The four setters below follow the same shape.
   */
  public static void injectBottleRepository(HomeFragment instance,
      BottleRepository bottleRepository) {
    instance.bottleRepository = bottleRepository;
  }

  public static void injectTellarixServiceManager(HomeFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectDayRepository(HomeFragment instance, DayRepository dayRepository) {
    instance.dayRepository = dayRepository;
  }

  public static void injectRxBLEBottleConnectionManager(HomeFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectBottleConnectionStatusObserver(HomeFragment instance,
      BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    instance.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }
}
