/*
 * Sets the fragment's @Inject RxBLEBottleConnectionManager field for Dagger. The Provider passed
 * in at construction is asked once on each injectMembers call, and the value goes to the static
 * setter. The setter assigns the package-private field directly, so this class has to stay in the
 * fragment's package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalibrateFragmentFill_MembersInjector implements MembersInjector<CalibrateFragmentFill> {
  // One get() call per injected fragment. Whether fragments share a manager depends on the
  // binding's scope.
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public CalibrateFragmentFill_MembersInjector(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  // Static factory that returns the same result as calling the constructor directly with this
  // Provider.
  public static MembersInjector<CalibrateFragmentFill> create(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new CalibrateFragmentFill_MembersInjector(rxBLEBottleConnectionManagerProvider);
  }

  @Override
  public void injectMembers(CalibrateFragmentFill instance) {
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
  }

  // Names the exact field written below; the string and the field must match.
  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentFill.rxBLEBottleConnectionManager")
  public static void injectRxBLEBottleConnectionManager(CalibrateFragmentFill instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }
}
