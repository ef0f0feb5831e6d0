/*
 * A Dagger MembersInjector that assigns the coordinator's firmwareLifecycleOwner field from a
 * provider after construction; the static helper is also called directly by the coordinator's
 * factory.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RxBLEConnectCoordinator_MembersInjector implements MembersInjector<RxBLEConnectCoordinator> {
  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  public RxBLEConnectCoordinator_MembersInjector(
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider) {
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
  }

  public static MembersInjector<RxBLEConnectCoordinator> create(
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider) {
    return new RxBLEConnectCoordinator_MembersInjector(firmwareLifecycleOwnerProvider);
  }

  @Override
  public void injectMembers(RxBLEConnectCoordinator instance) {
    injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
  }

  // Assigns the field directly, so it must be accessible from this package, and each call
  // overwrites any earlier value.
  public static void injectFirmwareLifecycleOwner(RxBLEConnectCoordinator instance,
      FirmwareLifecycleOwner firmwareLifecycleOwner) {
    instance.firmwareLifecycleOwner = firmwareLifecycleOwner;
  }
}
