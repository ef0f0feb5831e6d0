/*
 * Injects the RxBLEBottleConnectionManager field of a CalibrateFillFragment as a Dagger
 * MembersInjector, reading its stored provider once per injectMembers call.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

public final class CalibrateFillFragment_MembersInjector implements MembersInjector<CalibrateFillFragment> {
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public CalibrateFillFragment_MembersInjector(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  public static MembersInjector<CalibrateFillFragment> create(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new CalibrateFillFragment_MembersInjector(rxBLEBottleConnectionManagerProvider);
  }

  @Override
  public void injectMembers(CalibrateFillFragment instance) {
    // get() runs on each call, so injecting two fragments gives them the same manager only if the
    // provider returns a shared instance.
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
  }

  /**
   * Assigns the field with no checks; tests or callers can set the manager directly through this.
   */
  public static void injectRxBLEBottleConnectionManager(CalibrateFillFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }
}
