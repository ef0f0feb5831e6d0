/*
 * Builds OtaUpdateViewModel instances as a Dagger Factory. get() pulls a connect coordinator and a
 * bottle connection manager from the two stored providers and passes them to newInstance, which
 * calls the view model's constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

import javax.inject.Provider;

public final class OtaUpdateViewModel_Factory implements Factory<OtaUpdateViewModel> {
  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public OtaUpdateViewModel_Factory(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  @Override
  public OtaUpdateViewModel get() {
    // Each get() builds a new view model with nothing cached here; arguments are fetched in
    // constructor order, coordinator first.
    return newInstance(rxBLEConnectCoordinatorProvider.get(), rxBLEBottleConnectionManagerProvider.get());
  }

  /**
   * Wraps the two providers without calling them, so no dependency is created until get().
   */
  public static OtaUpdateViewModel_Factory create(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new OtaUpdateViewModel_Factory(rxBLEConnectCoordinatorProvider, rxBLEBottleConnectionManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers.
   */
  public static OtaUpdateViewModel newInstance(RxBLEConnectCoordinator rxBLEConnectCoordinator,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    return new OtaUpdateViewModel(rxBLEConnectCoordinator, rxBLEBottleConnectionManager);
  }
}
