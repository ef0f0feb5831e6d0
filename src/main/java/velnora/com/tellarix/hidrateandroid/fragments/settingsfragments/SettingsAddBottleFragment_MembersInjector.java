/*
 * Sets three collaborators on a SettingsAddBottleFragment that already exists: an
 * RxBLEBottleConnectionManager, a FirmwareLifecycleOwner and an RxBLEConnectCoordinator. Each
 * comes from its own Provider, queried once per injectMembers call, so the scoping behind that
 * provider decides whether fragments share an instance. The static inject methods write the
 * fragment's fields directly and, being public and static, can set one field without an injector
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the BLE and firmware collaborators on a SettingsAddBottleFragment that already exists.
 */
public final class SettingsAddBottleFragment_MembersInjector implements MembersInjector<SettingsAddBottleFragment> {
  /**
   * Providers are stored, not their values, so nothing is obtained until injectMembers runs.
   */
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  public SettingsAddBottleFragment_MembersInjector(Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
  }

  public static MembersInjector<SettingsAddBottleFragment> create(Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider) {
    return new SettingsAddBottleFragment_MembersInjector(rxBLEBottleConnectionManagerProvider, firmwareLifecycleOwnerProvider, rxBLEConnectCoordinatorProvider);
  }

  @Override
  public void injectMembers(SettingsAddBottleFragment instance) {
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
  }

  public static void injectRxBLEBottleConnectionManager(SettingsAddBottleFragment instance, RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    // A direct field write, so the fragment's field must be visible from this package rather than
    // private.
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectFirmwareLifecycleOwner(SettingsAddBottleFragment instance, FirmwareLifecycleOwner firmwareLifecycleOwner) {
    instance.firmwareLifecycleOwner = firmwareLifecycleOwner;
  }

  public static void injectRxBLEConnectCoordinator(SettingsAddBottleFragment instance, RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }
}
