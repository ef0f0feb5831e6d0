/*
 * Fills the three @Inject fields of CalibrateFragmentSelectBottleSize from Dagger providers. The
 * constructor, or create, keeps one provider per field. injectMembers asks each provider for an
 * instance and hands it to a static setter, in the order RxBLEConnectCoordinator,
 * GenericConfigCheck, TellarixDatabase. The setters assign the package-private fields directly,
 * which is why this class lives in the fragment's package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import com.tellarix.persistence.TellarixDatabase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalibrateFragmentSelectBottleSize_MembersInjector implements MembersInjector<CalibrateFragmentSelectBottleSize> {
  // Each provider is called on every injectMembers call; whether it returns a new object or a
  // shared one depends on the scope of its binding.
  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  public CalibrateFragmentSelectBottleSize_MembersInjector(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider) {
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
  }

  // Static factory equal to calling the constructor, returned as the MembersInjector interface.
  public static MembersInjector<CalibrateFragmentSelectBottleSize> create(
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider) {
    return new CalibrateFragmentSelectBottleSize_MembersInjector(rxBLEConnectCoordinatorProvider, genericConfigCheckProvider, tellarixDatabaseProvider);
  }

  // Injecting the same fragment again replaces all three fields with the providers' current
  // results.
  @Override
  public void injectMembers(CalibrateFragmentSelectBottleSize instance) {
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectTellarixDatabase(instance, tellarixDatabaseProvider.get());
  }

  // The annotation names the exact target field as package, class and field, so it has to match
  // where the field really is and what it is called.
  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize.rxBLEConnectCoordinator")
  public static void injectRxBLEConnectCoordinator(CalibrateFragmentSelectBottleSize instance,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }

  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize.genericConfigCheck")
  public static void injectGenericConfigCheck(CalibrateFragmentSelectBottleSize instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  @InjectedFieldSignature("velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize.tellarixDatabase")
  public static void injectTellarixDatabase(CalibrateFragmentSelectBottleSize instance,
      TellarixDatabase tellarixDatabase) {
    instance.tellarixDatabase = tellarixDatabase;
  }
}
