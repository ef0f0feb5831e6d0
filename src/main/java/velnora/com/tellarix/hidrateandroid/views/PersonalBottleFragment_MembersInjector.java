/*
 * Fills the four dependency fields of a PersonalBottleFragment. injectMembers takes one object
 * from each stored Provider and hands it to the matching static inject method, which assigns it
 * straight to the fragment's field. The providers are fixed when the injector is built, either by
 * the constructor or by create, which only forwards to it. They are asked again on every
 * injectMembers call. The static methods also let a caller set one field from an object it already
 * holds, with no provider involved.
 */
package velnora.com.tellarix.hidrateandroid.views;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;

import javax.inject.Provider;

public final class PersonalBottleFragment_MembersInjector implements MembersInjector<PersonalBottleFragment> {
  /**
   * Providers are only stored at construction; nothing is requested from any of them until
   * injectMembers runs.
   */
  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  public PersonalBottleFragment_MembersInjector(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
  }

  public static MembersInjector<PersonalBottleFragment> create(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    return new PersonalBottleFragment_MembersInjector(rxBLEConnectCoordinatorProvider, rxBLEBottleConnectionManagerProvider, firmwareLifecycleOwnerProvider, bottleConnectionStatusObserverProvider);
  }

  @Override
  public void injectMembers(PersonalBottleFragment instance) {
    // Fields are filled in this order, each get() just before its assignment. If one provider
    // throws, the fields before it are already set and those after it keep their old values.
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
    injectBottleConnectionStatusObserver(instance, bottleConnectionStatusObserverProvider.get());
  }

  /**
   * Static, so a caller holding both the fragment and a coordinator can set this single field
   * without building an injector.
   */
  public static void injectRxBLEConnectCoordinator(PersonalBottleFragment instance,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    // A plain assignment, so this field in PersonalBottleFragment must not be private, and
    // whatever is passed, null included, is stored unchanged.
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }

  public static void injectRxBLEBottleConnectionManager(PersonalBottleFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectFirmwareLifecycleOwner(PersonalBottleFragment instance,
      FirmwareLifecycleOwner firmwareLifecycleOwner) {
    instance.firmwareLifecycleOwner = firmwareLifecycleOwner;
  }

  public static void injectBottleConnectionStatusObserver(PersonalBottleFragment instance,
      BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    instance.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }
}
