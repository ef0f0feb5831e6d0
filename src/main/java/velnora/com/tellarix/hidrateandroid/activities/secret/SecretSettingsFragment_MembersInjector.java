/*
 * Fills a SecretSettingsFragment's two BLE fields from Dagger providers. create only wraps the two
 * providers. injectMembers calls get on each provider, coordinator first and then manager, and
 * assigns the results through the static setters. Other injection code can call those setters
 * directly with instances it already has.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

import javax.inject.Provider;

public final class SecretSettingsFragment_MembersInjector implements MembersInjector<SecretSettingsFragment> {
  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public SecretSettingsFragment_MembersInjector(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  public static MembersInjector<SecretSettingsFragment> create(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new SecretSettingsFragment_MembersInjector(rxBLEConnectCoordinatorProvider, rxBLEBottleConnectionManagerProvider);
  }

  /**
   * The providers are asked again on each call, so whether two fragments share one coordinator
   * depends on how those providers are scoped, not on this class.
   */
  @Override
  public void injectMembers(SecretSettingsFragment instance) {
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
  }

  public static void injectRxBLEConnectCoordinator(SecretSettingsFragment instance,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    // Writes the field directly, so the fragment must keep it non-private and visible within this
    // package.
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }

  public static void injectRxBLEBottleConnectionManager(SecretSettingsFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }
}
