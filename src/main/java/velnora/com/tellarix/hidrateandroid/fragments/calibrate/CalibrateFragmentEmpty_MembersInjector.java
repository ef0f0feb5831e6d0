/*
 * Sets the fragment's @Inject RxBLEBottleConnectionManager field for Dagger. An instance keeps a
 * Provider, and each injectMembers call takes one get() result and hands it to the static setter.
 * The setter writes the package-private field directly, which requires this class to share the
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
public final class CalibrateFragmentEmpty_MembersInjector implements MembersInjector<CalibrateFragmentEmpty> {
  // get() is called once per injectMembers call. Whether that returns a shared or a new manager
  // depends on how the binding is scoped.
  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public CalibrateFragmentEmpty_MembersInjector(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  // Static factory that returns the same result as calling the constructor directly with this
  // Provider.
  public static MembersInjector<CalibrateFragmentEmpty> create(
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new CalibrateFragmentEmpty_MembersInjector(rxBLEBottleConnectionManagerProvider);
  }

  @Override
  public void injectMembers(CalibrateFragmentEmpty instance) {
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
  }

  // The annotation names the exact field this method writes, so the string and the field name must
  // stay in step.
  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentEmpty.rxBLEBottleConnectionManager")
  public static void injectRxBLEBottleConnectionManager(CalibrateFragmentEmpty instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }
}
