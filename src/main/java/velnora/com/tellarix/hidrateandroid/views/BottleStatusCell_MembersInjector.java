/*
 * Sets four dependencies on a BottleStatusCell that was constructed elsewhere. The constructor
 * keeps four providers. injectMembers asks each provider for a value once per call and passes it
 * to the matching static setter, in this order: connection manager, firmware lifecycle owner,
 * config check, status observer. The setters assign the fields directly, so those fields cannot be
 * private.
 */
package velnora.com.tellarix.hidrateandroid.views;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the four injected fields on a BottleStatusCell that already exists.
 */
public final class BottleStatusCell_MembersInjector implements MembersInjector<BottleStatusCell> {
  /**
   * Providers are stored rather than values, so each injectMembers call takes whatever its
   * provider returns at that time.
   */
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  public BottleStatusCell_MembersInjector(Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<BottleStatusCell> create(Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    return new BottleStatusCell_MembersInjector(rxBLEBottleConnectionManagerProvider, firmwareLifecycleOwnerProvider, genericConfigCheckProvider, bottleConnectionStatusObserverProvider);
  }

  @Override
  public void injectMembers(BottleStatusCell instance) {
    // Injecting two cells calls every provider twice; whether both cells share one object depends
    // on the provider.
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectBottleConnectionStatusObserver(instance, bottleConnectionStatusObserverProvider.get());
  }

  /**
   * The static setters let other injection code set one field with a value it already holds,
   * without an injector instance.
   */
  public static void injectRxBLEBottleConnectionManager(BottleStatusCell instance, RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectFirmwareLifecycleOwner(BottleStatusCell instance, FirmwareLifecycleOwner firmwareLifecycleOwner) {
    instance.firmwareLifecycleOwner = firmwareLifecycleOwner;
  }

  public static void injectGenericConfigCheck(BottleStatusCell instance, GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  public static void injectBottleConnectionStatusObserver(BottleStatusCell instance, BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    // This is the last of the four setters. injectMembers runs it after the other three, so the
    // observer is set only once the connection manager, firmware owner and config check are in
    // place.
    instance.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }
}
