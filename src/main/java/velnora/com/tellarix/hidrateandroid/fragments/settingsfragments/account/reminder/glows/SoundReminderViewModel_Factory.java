/*
 * Builds SoundReminderViewModel instances for Dagger. create captures seven providers: the
 * application, bottle storage, the two BLE helpers, the service manager, billing and the config
 * check. get resolves each provider at call time and passes the values to newInstance, which calls
 * the constructor. Every get resolves the providers anew, so each call yields a new view model,
 * and its dependencies come from whatever scope those providers keep.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

public final class SoundReminderViewModel_Factory implements Factory<SoundReminderViewModel> {
  /**
   * Providers are held unresolved, so no dependency is created until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  /**
   * Supplies the TellarixServiceManager that reaches the constructor as its tellarixService
   * argument.
   */
  private final Provider<TellarixServiceManager> tellarixServiceProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private SoundReminderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TellarixServiceManager> tellarixServiceProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    this.applicationProvider = applicationProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.tellarixServiceProvider = tellarixServiceProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
  }

  @Override
  public SoundReminderViewModel get() {
    // Providers are resolved left to right in parameter order. All seven types differ, so a
    // misordered argument fails to compile rather than passing the wrong object.
    return newInstance(applicationProvider.get(), bottleRepositoryProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get(), tellarixServiceProvider.get(), billingRepositoryProvider.get(), genericConfigCheckProvider.get());
  }

  /**
   * Static entry point for the component wiring; it only stores the providers and resolves none of
   * them.
   */
  public static SoundReminderViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TellarixServiceManager> tellarixServiceProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    return new SoundReminderViewModel_Factory(applicationProvider, bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider, tellarixServiceProvider, billingRepositoryProvider, genericConfigCheckProvider);
  }

  /**
   * Direct construction path that skips the providers, for when all seven dependencies are already
   * in hand. get also goes through it, so construction lives in one place.
   */
  public static SoundReminderViewModel newInstance(Application application,
      BottleRepository bottleRepository, RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator, TellarixServiceManager tellarixService,
      BillingRepository billingRepository, GenericConfigCheck genericConfigCheck) {
    return new SoundReminderViewModel(application, bottleRepository, rxBLEBottleConnectionManager, rxBLEConnectCoordinator, tellarixService, billingRepository, genericConfigCheck);
  }
}
