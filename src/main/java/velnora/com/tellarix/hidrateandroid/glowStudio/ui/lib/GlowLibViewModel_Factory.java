/*
 * Builds GlowLibViewModel instances for Dagger from nine dependencies. These are the application,
 * bottle repository, service manager, RxBLE connection manager and coordinator, trophy analytics,
 * billing repository, config check and coroutine dispatcher. Each dependency is held as its own
 * Provider. create stores them, get resolves all nine on every call and passes them to
 * newInstance, and newInstance calls the constructor. Nothing is kept between calls apart from the
 * stored providers, so every get returns a newly constructed view model.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.GlowStudioServiceManager;
import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GlowLibViewModel_Factory implements Factory<GlowLibViewModel> {
  /**
   * Each field is a Provider rather than a resolved value, so dependencies are fetched only when
   * get runs and each provider decides its own scoping and creation time.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Private, so the only way in is create; the nine providers are stored as given, with no null
   * checks, and are never reassigned.
   */
  private GlowLibViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.glowStudioServiceManagerProvider = glowStudioServiceManagerProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GlowLibViewModel get() {
    // Calls get on every provider in the constructor's parameter order, so one view model request
    // triggers nine lookups; if any provider throws, no view model is built. Whether repeated
    // calls share dependency objects is up to each provider's scope, not this factory.
    return newInstance(applicationProvider.get(), bottleRepositoryProvider.get(), glowStudioServiceManagerProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get(), trophyAnalyticsManagerProvider.get(), billingRepositoryProvider.get(), genericConfigCheckProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point for the injection graph; it builds a new factory on every call and does no
   * caching itself.
   */
  public static GlowLibViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GlowLibViewModel_Factory(applicationProvider, bottleRepositoryProvider, glowStudioServiceManagerProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider, trophyAnalyticsManagerProvider, billingRepositoryProvider, genericConfigCheckProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model straight from resolved values without going through any provider;
   * the nine arguments keep the constructor's order.
   */
  public static GlowLibViewModel newInstance(Application application,
      BottleRepository bottleRepository, GlowStudioServiceManager glowStudioServiceManager,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator, TrophyAnalyticsManager trophyAnalyticsManager,
      BillingRepository billingRepository, GenericConfigCheck genericConfigCheck,
      CoroutineDispatcher dispatcher) {
    return new GlowLibViewModel(application, bottleRepository, glowStudioServiceManager, rxBLEBottleConnectionManager, rxBLEConnectCoordinator, trophyAnalyticsManager, billingRepository, genericConfigCheck, dispatcher);
  }
}
