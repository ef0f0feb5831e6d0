/*
 * Sets the single RxBLEBottleConnectionManager field of a CalibrateEmptyFragment as a Dagger
 * MembersInjector, pulling a value from its stored provider on every injectMembers call.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

public final class CalibrateEmptyFragment_MembersInjector implements MembersInjector<CalibrateEmptyFragment> {
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public CalibrateEmptyFragment_MembersInjector(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  public static MembersInjector<CalibrateEmptyFragment> create(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new CalibrateEmptyFragment_MembersInjector(rxBLEBottleConnectionManagerProvider);
  }

  @Override
  public void injectMembers(CalibrateEmptyFragment instance) {
    // The provider is queried here and not at construction, so the injected value follows the
    // provider's scope at injection time.
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
  }

  /**
   * Plain field write, usable alone to set the manager without a provider.
   */
  public static void injectRxBLEBottleConnectionManager(CalibrateEmptyFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }
}
