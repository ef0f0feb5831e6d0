/*
 * Builds GlowStudioListViewModel instances from eight dependencies: the Application, a
 * GlowStudioServiceManager, the BLE bottle connection manager and connect coordinator, the
 * TellarixDatabase, the bottle and billing repositories, and a TrophyAnalyticsManager. The
 * constructor only stores one provider per dependency. get resolves all eight in a fixed order and
 * passes them to newInstance, which calls the view model constructor, and create is a static
 * shortcut for the constructor.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.GlowStudioServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory can serve any number of get calls.
 */
public final class GlowStudioListViewModel_Factory implements Factory<GlowStudioListViewModel> {
  /**
   * Each provider field is final and set once in the constructor; none is read until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  /**
   * All eight parameter types differ, so passing arguments in the wrong order fails to compile
   * rather than silently mixing up dependencies.
   */
  public GlowStudioListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.glowStudioServiceManagerProvider = glowStudioServiceManagerProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  @Override
  public GlowStudioListViewModel get() {
    // Calls get on every provider in declaration order each time, so a new view model may receive
    // new or shared dependency objects depending on how each provider is scoped; if any provider
    // throws, no view model is built.
    return newInstance(applicationProvider.get(), glowStudioServiceManagerProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get(), tellarixDatabaseProvider.get(), bottleRepositoryProvider.get(), billingRepositoryProvider.get(), trophyAnalyticsManagerProvider.get());
  }

  public static GlowStudioListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    // Returns a new factory on each call, unlike the key-string factories, which reuse one held
    // instance.
    return new GlowStudioListViewModel_Factory(applicationProvider, glowStudioServiceManagerProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider, tellarixDatabaseProvider, bottleRepositoryProvider, billingRepositoryProvider, trophyAnalyticsManagerProvider);
  }

  public static GlowStudioListViewModel newInstance(Application application,
      GlowStudioServiceManager glowStudioServiceManager,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator, TellarixDatabase tellarixDatabase,
      BottleRepository bottleRepository, BillingRepository billingRepository,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    // Passes the arguments straight through without null checks, so whatever the providers supply
    // reaches the constructor unchanged.
    return new GlowStudioListViewModel(application, glowStudioServiceManager, rxBLEBottleConnectionManager, rxBLEConnectCoordinator, tellarixDatabase, bottleRepository, billingRepository, trophyAnalyticsManager);
  }
}
