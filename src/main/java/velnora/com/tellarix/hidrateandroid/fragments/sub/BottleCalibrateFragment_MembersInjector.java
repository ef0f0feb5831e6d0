/*
 * Fills the two connection fields of a BottleCalibrateFragment from providers given at
 * construction. A caller builds the injector once through create or the constructor and then calls
 * injectMembers on each fragment instance. The static inject methods do the actual writes, so
 * component code can also set one field on its own without an injector.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;

import javax.inject.Provider;

public final class BottleCalibrateFragment_MembersInjector implements MembersInjector<BottleCalibrateFragment> {
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  public BottleCalibrateFragment_MembersInjector(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
  }

  public static MembersInjector<BottleCalibrateFragment> create(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider) {
    return new BottleCalibrateFragment_MembersInjector(rxBLEBottleConnectionManagerProvider, bottleConnectionStatusObserverProvider);
  }

  @Override
  public void injectMembers(BottleCalibrateFragment instance) {
    // Both providers are asked for a value on every injectMembers call. If the first get throws,
    // the second field is never written; if the second throws, the first field stays set.
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectBottleConnectionStatusObserver(instance, bottleConnectionStatusObserverProvider.get());
  }

  /**
   * The instance must not be null, or the field write throws a NullPointerException. The value is
   * stored as given, and a null argument is stored as well.
   */
  public static void injectRxBLEBottleConnectionManager(BottleCalibrateFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectBottleConnectionStatusObserver(BottleCalibrateFragment instance,
      BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    instance.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }
}
