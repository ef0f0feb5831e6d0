/*
 * Fills the two injected fields of an already built BleSyncService from two providers. create and
 * the constructor only store the providers; nothing is fetched until injectMembers runs.
 * injectMembers then takes one value from each provider and hands it to the matching static inject
 * method. Because those methods assign the fields directly, the fields must not be private in
 * BleSyncService.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the two BLE collaborators on a BleSyncService that already exists.
 */
public final class BleSyncService_MembersInjector implements MembersInjector<BleSyncService> {
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> connectCoordinatorProvider;

  public BleSyncService_MembersInjector(Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> connectCoordinatorProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.connectCoordinatorProvider = connectCoordinatorProvider;
  }

  public static MembersInjector<BleSyncService> create(Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> connectCoordinatorProvider) {
    return new BleSyncService_MembersInjector(rxBLEBottleConnectionManagerProvider, connectCoordinatorProvider);
  }

  @Override
  public void injectMembers(BleSyncService instance) {
    // The values are fetched at injection time, not when this injector is built, and the
    // connection manager is set before the coordinator.
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectConnectCoordinator(instance, connectCoordinatorProvider.get());
  }

  /**
   * Plain field assignment with no null check, so it can also be called on its own to set just
   * this field.
   */
  public static void injectRxBLEBottleConnectionManager(BleSyncService instance, RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectConnectCoordinator(BleSyncService instance, RxBLEConnectCoordinator connectCoordinator) {
    instance.connectCoordinator = connectCoordinator;
  }
}
