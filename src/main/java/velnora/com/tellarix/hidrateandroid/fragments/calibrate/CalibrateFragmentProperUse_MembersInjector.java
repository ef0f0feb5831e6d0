/*
 * Fills the three @Inject fields of CalibrateFragmentProperUse from Dagger providers. create and
 * the constructor store one provider per field. injectMembers then asks each provider for an
 * instance and passes it to the matching static setter, in the order BleSyncManager,
 * BottleRepository, RxBLEBottleConnectionManager. The setters write the package-private fields
 * directly, so this class must share the fragment's package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import com.tellarix.persistence.BottleRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalibrateFragmentProperUse_MembersInjector implements MembersInjector<CalibrateFragmentProperUse> {
  // Each provider is called on every injectMembers call; whether that gives a fresh object or a
  // shared one depends on how the binding is scoped.
  private final Provider<BleSyncManager> bleSyncManagerProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  public CalibrateFragmentProperUse_MembersInjector(
      Provider<BleSyncManager> bleSyncManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.bleSyncManagerProvider = bleSyncManagerProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  // Static factory that does the same as the constructor and returns the result as the
  // MembersInjector interface.
  public static MembersInjector<CalibrateFragmentProperUse> create(
      Provider<BleSyncManager> bleSyncManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new CalibrateFragmentProperUse_MembersInjector(bleSyncManagerProvider, bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider);
  }

  // Injecting the same fragment twice overwrites all three fields with whatever the providers
  // return at that time.
  @Override
  public void injectMembers(CalibrateFragmentProperUse instance) {
    injectBleSyncManager(instance, bleSyncManagerProvider.get());
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
  }

  // The annotation names the exact field this setter writes as package, class and field, so it has
  // to match the field's real location and name.
  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse.bleSyncManager")
  public static void injectBleSyncManager(CalibrateFragmentProperUse instance,
      BleSyncManager bleSyncManager) {
    instance.bleSyncManager = bleSyncManager;
  }

  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse.bottleRepository")
  public static void injectBottleRepository(CalibrateFragmentProperUse instance,
      BottleRepository bottleRepository) {
    instance.bottleRepository = bottleRepository;
  }

  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse.rxBLEBottleConnectionManager")
  public static void injectRxBLEBottleConnectionManager(CalibrateFragmentProperUse instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }
}
