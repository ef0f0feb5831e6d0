/*
 * Fills four fields of a CalibrateBestPracticesFragment as a Dagger MembersInjector, using four
 * providers kept since construction. injectMembers asks each provider for a value at call time. It
 * hands each value to a static setter that writes straight into the fragment's field, so those
 * fields must be visible to this package. The static setters can also be called alone to set one
 * field without any provider.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

import com.tellarix.persistence.BottleRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

import javax.inject.Provider;

public final class CalibrateBestPracticesFragment_MembersInjector implements MembersInjector<CalibrateBestPracticesFragment> {
  /**
   * Providers are stored rather than their values, and get() runs on each injectMembers call, so
   * the binding's scope decides whether fragments share one instance.
   */
  private final Provider<BleSyncManager> bleSyncManagerProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  public CalibrateBestPracticesFragment_MembersInjector(
      Provider<BleSyncManager> bleSyncManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider) {
    this.bleSyncManagerProvider = bleSyncManagerProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
  }

  /**
   * Static factory equal to the constructor; it returns the interface type, so callers depend only
   * on MembersInjector.
   */
  public static MembersInjector<CalibrateBestPracticesFragment> create(
      Provider<BleSyncManager> bleSyncManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider) {
    return new CalibrateBestPracticesFragment_MembersInjector(bleSyncManagerProvider, bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider);
  }

  @Override
  public void injectMembers(CalibrateBestPracticesFragment instance) {
    // Fields are set in this fixed order, with one get() per provider per call; if a provider
    // throws, the fields before it are already set and the later ones stay unset.
    injectBleSyncManager(instance, bleSyncManagerProvider.get());
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the fragment's field
   * null.
   */
  public static void injectBleSyncManager(CalibrateBestPracticesFragment instance,
      BleSyncManager bleSyncManager) {
    instance.bleSyncManager = bleSyncManager;
  }

  public static void injectBottleRepository(CalibrateBestPracticesFragment instance,
      BottleRepository bottleRepository) {
    instance.bottleRepository = bottleRepository;
  }

  public static void injectRxBLEBottleConnectionManager(CalibrateBestPracticesFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectRxBLEConnectCoordinator(CalibrateBestPracticesFragment instance,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }
}
