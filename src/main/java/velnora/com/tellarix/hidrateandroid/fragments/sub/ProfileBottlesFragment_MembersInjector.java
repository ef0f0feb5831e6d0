/*
 * Writes eleven dependencies into a ProfileBottlesFragment, covering Bluetooth connection
 * handling, repositories, the database, billing, analytics and config checks. Each dependency is
 * held as a Provider, so a value is fetched only when injectMembers runs, and nothing is fetched
 * at construction. The flow is: create or the constructor stores the providers, injectMembers
 * pulls one value from each, and it hands that value to a static inject method that assigns the
 * matching fragment field. Those static methods are public, so a component can set a single field
 * directly without building an injector.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher;

import javax.inject.Provider;

public final class ProfileBottlesFragment_MembersInjector implements MembersInjector<ProfileBottlesFragment> {
  /**
   * Every provider field is final and set only in the constructor, so one injector always uses the
   * same eleven sources for every fragment it fills.
   */
  private final Provider<GlowStudioLauncher> glowStudioLauncherProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  /**
   * The arguments are positional and all share the Provider type, so their order must match create
   * and each field; a swap of two of the same type would go unnoticed at compile time. The
   * constructor does no null checks.
   */
  public ProfileBottlesFragment_MembersInjector(
      Provider<GlowStudioLauncher> glowStudioLauncherProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.glowStudioLauncherProvider = glowStudioLauncherProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * Passes its arguments straight to the constructor in the same order, so a change to the
   * parameter list has to be made in both places.
   */
  public static MembersInjector<ProfileBottlesFragment> create(
      Provider<GlowStudioLauncher> glowStudioLauncherProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new ProfileBottlesFragment_MembersInjector(glowStudioLauncherProvider, tellarixServiceManagerProvider, trophyAnalyticsManagerProvider, rxBLEConnectCoordinatorProvider, rxBLEBottleConnectionManagerProvider, genericConfigCheckProvider, bottleRepositoryProvider, userSettingsRepositoryProvider, tellarixDatabaseProvider, bottleConnectionStatusObserverProvider, billingRepositoryProvider);
  }

  /**
   * Fields are filled one after another in the order written here. A get that throws stops the
   * run, which leaves earlier fields set and later ones untouched. For example, if the sixth
   * provider (genericConfigCheckProvider) fails, the first five fields are assigned and the last
   * six are not. Each call asks every provider again, so whether two fragments share an object
   * depends on each provider's own scoping.
   */
  @Override
  public void injectMembers(ProfileBottlesFragment instance) {
    injectGlowStudioLauncher(instance, glowStudioLauncherProvider.get());
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
    injectTellarixDatabase(instance, tellarixDatabaseProvider.get());
    injectBottleConnectionStatusObserver(instance, bottleConnectionStatusObserverProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  /**
   * Each static inject method below needs a non-null instance, or it throws a
   * NullPointerException. Each writes a field that is not private in ProfileBottlesFragment, which
   * is why the injector sits in the same package.
   */
  public static void injectGlowStudioLauncher(ProfileBottlesFragment instance,
      GlowStudioLauncher glowStudioLauncher) {
    instance.glowStudioLauncher = glowStudioLauncher;
  }

  public static void injectTellarixServiceManager(ProfileBottlesFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectTrophyAnalyticsManager(ProfileBottlesFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }

  public static void injectRxBLEConnectCoordinator(ProfileBottlesFragment instance,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }

  /**
   * This dependency, like the connection status observer below, is also injected into
   * BottleCalibrateFragment, by its own injector.
   */
  public static void injectRxBLEBottleConnectionManager(ProfileBottlesFragment instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  public static void injectGenericConfigCheck(ProfileBottlesFragment instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  public static void injectBottleRepository(ProfileBottlesFragment instance,
      BottleRepository bottleRepository) {
    instance.bottleRepository = bottleRepository;
  }

  public static void injectUserSettingsRepository(ProfileBottlesFragment instance,
      UserSettingsRepository userSettingsRepository) {
    instance.userSettingsRepository = userSettingsRepository;
  }

  public static void injectTellarixDatabase(ProfileBottlesFragment instance,
      TellarixDatabase tellarixDatabase) {
    instance.tellarixDatabase = tellarixDatabase;
  }

  public static void injectBottleConnectionStatusObserver(ProfileBottlesFragment instance,
      BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    instance.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }

  public static void injectBillingRepository(ProfileBottlesFragment instance,
      BillingRepository billingRepository) {
    // A null argument is stored as is; no method here checks its value.
    instance.billingRepository = billingRepository;
  }
}
