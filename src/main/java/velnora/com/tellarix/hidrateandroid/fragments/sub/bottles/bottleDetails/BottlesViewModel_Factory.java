/*
 * Creates BottlesViewModel objects for Dagger from twelve dependency providers. They cover the
 * Application, bottle connection status and RxBLE connection objects, the bottle, liquid, user
 * settings and billing repositories, firmware and glow studio helpers, trophy analytics and a
 * coroutine dispatcher. The constructor and the static create only store the providers. get
 * resolves every provider on each call and passes the values to newInstance, which calls the
 * BottlesViewModel constructor. The factory keeps no state beyond its final provider fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BottlesViewModel_Factory implements Factory<BottlesViewModel> {
  /**
   * The constructor sets each of the twelve provider fields once. None of them is checked for null
   * here, so a null provider only fails, with a NullPointerException, when get calls it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private final Provider<GlowStudioLauncher> glowStudioLauncherProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * The dispatcher comes last here and in every parameter list below, and newInstance and the view
   * model constructor keep the same order.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BottlesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<GlowStudioLauncher> glowStudioLauncherProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each Provider parameter has a distinct type argument, and generics are invariant, so passing
    // providers in the wrong order fails to compile instead of wiring the wrong dependency.
    this.applicationProvider = applicationProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.glowStudioLauncherProvider = glowStudioLauncherProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BottlesViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in declaration
    // order, and each call builds a new BottlesViewModel. If any provider throws, the exception
    // propagates and no view model is built. Whether two view models share a dependency depends on
    // how that provider is scoped, not on this factory.
    return newInstance(applicationProvider.get(), bottleConnectionStatusObserverProvider.get(), bottleRepositoryProvider.get(), billingRepositoryProvider.get(), firmwareLifecycleOwnerProvider.get(), glowStudioLauncherProvider.get(), liquidRepositoryProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get(), trophyAnalyticsManagerProvider.get(), userSettingsRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Returns a new factory that wraps the given providers without calling any of them, so no
   * dependency is resolved until get runs.
   */
  public static BottlesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<GlowStudioLauncher> glowStudioLauncherProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BottlesViewModel_Factory(applicationProvider, bottleConnectionStatusObserverProvider, bottleRepositoryProvider, billingRepositoryProvider, firmwareLifecycleOwnerProvider, glowStudioLauncherProvider, liquidRepositoryProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider, trophyAnalyticsManagerProvider, userSettingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the view model straight from resolved values with no providers involved. get uses it
   * after resolving all twelve dependencies, and it forwards each argument unchanged in the same
   * order.
   */
  public static BottlesViewModel newInstance(Application application,
      BottleConnectionStatusObserver bottleConnectionStatusObserver,
      BottleRepository bottleRepository, BillingRepository billingRepository,
      FirmwareLifecycleOwner firmwareLifecycleOwner, GlowStudioLauncher glowStudioLauncher,
      LiquidRepository liquidRepository, RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator, TrophyAnalyticsManager trophyAnalyticsManager,
      UserSettingsRepository userSettingsRepository, CoroutineDispatcher dispatcher) {
    return new BottlesViewModel(application, bottleConnectionStatusObserver, bottleRepository, billingRepository, firmwareLifecycleOwner, glowStudioLauncher, liquidRepository, rxBLEBottleConnectionManager, rxBLEConnectCoordinator, trophyAnalyticsManager, userSettingsRepository, dispatcher);
  }
}
