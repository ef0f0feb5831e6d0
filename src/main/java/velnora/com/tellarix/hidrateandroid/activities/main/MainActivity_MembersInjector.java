/*
 * Fills the dependency fields of an existing MainActivity from twenty-six javax.inject Providers.
 * Field injection suits an Android activity because the platform constructs it, so the
 * dependencies have to be set afterwards. The constructor and create only store the Providers, and
 * nothing is resolved until injectMembers runs. injectMembers calls get() on each Provider in a
 * fixed order and hands each result to a public static method that assigns one field of the
 * activity directly. Those methods also let other code set a single field without a full pass, and
 * they require every target field in MainActivity to be visible to this package.
 */
package velnora.com.tellarix.hidrateandroid.activities.main;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.SipRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.GroupManagerLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateDaysUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase;
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher;
import velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;
import velnora.com.tellarix.hidrateandroid.settings.UserSettingsLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.ThirdPartyIntegrationIntegrityCheckUseCase;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each Provider field is final and set once in the constructor; whether repeated get() calls
   * return one shared object or a new one depends on how the binding is scoped, not on this class.
   */
  private final Provider<GarminHelper> garminHelperProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<FitnessUtils> fitnessUtilsProvider;

  private final Provider<AwardRepository> awardRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<GlowStudioLauncher> glowStudioLauncherProvider;

  private final Provider<BleSyncManager> bleSyncManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  /**
   * Supplies the User written to currentUser and is resolved again on every injectMembers call, so
   * a second injection into the same activity stores whatever the Provider returns at that moment.
   */
  private final Provider<User> currentUserProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  /**
   * Wrapped across two lines only for width; like the others it is read once per injectMembers
   * call.
   */
  private final Provider<ThirdPartyIntegrationIntegrityCheckUseCase>
      thirdPartyIntegrationIntegrityCheckUseCaseProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider;

  private final Provider<UserSettingsLifecycleOwner> userSettingsLifecycleOwnerProvider;

  private final Provider<GroupManagerLifecycleOwner> groupManagerLifecycleOwnerProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  /**
   * Only the Provider is held here; nothing in this class starts observing a connection, since it
   * does no more than assign the resolved object to the activity.
   */
  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  private final Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider;

  private final Provider<UpdateDaysUseCase> updateDaysUseCaseProvider;

  private final Provider<DayRepository> dayRepoProvider;

  private final Provider<SipRepository> sipRepoProvider;

  /**
   * Stores the Providers without calling get(), so building this injector never constructs a
   * dependency. The twenty-six parameter types are all distinct, so passing arguments in the wrong
   * order fails to compile rather than silently crossing fields.
   */
  public MainActivity_MembersInjector(Provider<GarminHelper> garminHelperProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<FitnessUtils> fitnessUtilsProvider,
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<GlowStudioLauncher> glowStudioLauncherProvider,
      Provider<BleSyncManager> bleSyncManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<User> currentUserProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<ThirdPartyIntegrationIntegrityCheckUseCase> thirdPartyIntegrationIntegrityCheckUseCaseProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider,
      Provider<UserSettingsLifecycleOwner> userSettingsLifecycleOwnerProvider,
      Provider<GroupManagerLifecycleOwner> groupManagerLifecycleOwnerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider,
      Provider<UpdateDaysUseCase> updateDaysUseCaseProvider, Provider<DayRepository> dayRepoProvider,
      Provider<SipRepository> sipRepoProvider) {
    // The assignments have no null checks; a null Provider is only noticed when injectMembers
    // calls get() on it and a NullPointerException is thrown.
    this.garminHelperProvider = garminHelperProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.fitnessUtilsProvider = fitnessUtilsProvider;
    this.awardRepositoryProvider = awardRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.glowStudioLauncherProvider = glowStudioLauncherProvider;
    this.bleSyncManagerProvider = bleSyncManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.currentUserProvider = currentUserProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.thirdPartyIntegrationIntegrityCheckUseCaseProvider = thirdPartyIntegrationIntegrityCheckUseCaseProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.liquidLifecycleOwnerProvider = liquidLifecycleOwnerProvider;
    this.userSettingsLifecycleOwnerProvider = userSettingsLifecycleOwnerProvider;
    this.groupManagerLifecycleOwnerProvider = groupManagerLifecycleOwnerProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
    this.updateHydrationScoreUseCaseProvider = updateHydrationScoreUseCaseProvider;
    this.updateDaysUseCaseProvider = updateDaysUseCaseProvider;
    this.dayRepoProvider = dayRepoProvider;
    this.sipRepoProvider = sipRepoProvider;
  }

  /**
   * Static entry point equivalent to the constructor; its parameter list must stay in the same
   * order as the constructor's because the body forwards the arguments by position.
   */
  public static MembersInjector<MainActivity> create(
      Provider<GarminHelper> garminHelperProvider, Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<FitnessUtils> fitnessUtilsProvider,
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<GlowStudioLauncher> glowStudioLauncherProvider,
      Provider<BleSyncManager> bleSyncManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<User> currentUserProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<ThirdPartyIntegrationIntegrityCheckUseCase> thirdPartyIntegrationIntegrityCheckUseCaseProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider,
      Provider<UserSettingsLifecycleOwner> userSettingsLifecycleOwnerProvider,
      Provider<GroupManagerLifecycleOwner> groupManagerLifecycleOwnerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider,
      Provider<UpdateDaysUseCase> updateDaysUseCaseProvider,
      Provider<DayRepository> dayRepoProvider, Provider<SipRepository> sipRepoProvider) {
    // Forwards all twenty-six Providers by position, so any change to the constructor's parameter
    // order has to be mirrored in this call.
    return new MainActivity_MembersInjector(garminHelperProvider, fitbitUtilsProvider, fitnessUtilsProvider, awardRepositoryProvider, analyticsManagerProvider, bottleRepositoryProvider, billingRepositoryProvider, trophyAnalyticsManagerProvider, glowStudioLauncherProvider, bleSyncManagerProvider, rxBLEConnectCoordinatorProvider, currentUserProvider, rxBLEBottleConnectionManagerProvider, thirdPartyIntegrationIntegrityCheckUseCaseProvider, genericConfigCheckProvider, liquidLifecycleOwnerProvider, userSettingsLifecycleOwnerProvider, groupManagerLifecycleOwnerProvider, firmwareLifecycleOwnerProvider, bottleConnectionStatusObserverProvider, tellarixServiceManagerProvider, updateGoalUseCaseProvider, updateHydrationScoreUseCaseProvider, updateDaysUseCaseProvider, dayRepoProvider, sipRepoProvider);
  }

  /**
   * Implements MembersInjector.injectMembers, the single call that performs the whole pass on one
   * activity.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs immediately before its own assignment, so any side effects of constructing a
    // dependency happen in this exact sequence.
    injectGarminHelper(instance, garminHelperProvider.get());
    injectFitbitUtils(instance, fitbitUtilsProvider.get());
    injectFitnessUtils(instance, fitnessUtilsProvider.get());
    injectAwardRepository(instance, awardRepositoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
    injectGlowStudioLauncher(instance, glowStudioLauncherProvider.get());
    injectBleSyncManager(instance, bleSyncManagerProvider.get());
    injectRxBLEConnectCoordinator(instance, rxBLEConnectCoordinatorProvider.get());
    // The User is taken from its Provider like every other dependency, and a null result is stored
    // as it is.
    injectCurrentUser(instance, currentUserProvider.get());
    injectRxBLEBottleConnectionManager(instance, rxBLEBottleConnectionManagerProvider.get());
    injectThirdPartyIntegrationIntegrityCheckUseCase(instance, thirdPartyIntegrationIntegrityCheckUseCaseProvider.get());
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectLiquidLifecycleOwner(instance, liquidLifecycleOwnerProvider.get());
    injectUserSettingsLifecycleOwner(instance, userSettingsLifecycleOwnerProvider.get());
    injectGroupManagerLifecycleOwner(instance, groupManagerLifecycleOwnerProvider.get());
    injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
    // Resolved near the end of the pass, after the BLE coordinator and connection manager fields
    // have already been written to the activity.
    injectBottleConnectionStatusObserver(instance, bottleConnectionStatusObserverProvider.get());
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
    injectUpdateHydrationScoreUseCase(instance, updateHydrationScoreUseCaseProvider.get());
    injectUpdateDaysUseCase(instance, updateDaysUseCaseProvider.get());
    injectDayRepo(instance, dayRepoProvider.get());
    injectSipRepo(instance, sipRepoProvider.get());
  }

  /**
   * Writes the field directly rather than calling a setter on MainActivity, so renaming
   * garminHelper there or making it private breaks this line; the same holds for every inject
   * method below.
   */
  public static void injectGarminHelper(MainActivity instance, GarminHelper garminHelper) {
    instance.garminHelper = garminHelper;
  }

  public static void injectFitbitUtils(MainActivity instance, FitbitUtils fitbitUtils) {
    instance.fitbitUtils = fitbitUtils;
  }

  public static void injectFitnessUtils(MainActivity instance, FitnessUtils fitnessUtils) {
    instance.fitnessUtils = fitnessUtils;
  }

  public static void injectAwardRepository(MainActivity instance, AwardRepository awardRepository) {
    instance.awardRepository = awardRepository;
  }

  /**
   * The parameter list is wrapped only for width; the method performs a single assignment like the
   * others.
   */
  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBottleRepository(MainActivity instance,
      BottleRepository bottleRepository) {
    instance.bottleRepository = bottleRepository;
  }

  public static void injectBillingRepository(MainActivity instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }

  public static void injectTrophyAnalyticsManager(MainActivity instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }

  public static void injectGlowStudioLauncher(MainActivity instance,
      GlowStudioLauncher glowStudioLauncher) {
    instance.glowStudioLauncher = glowStudioLauncher;
  }

  /**
   * Static and public, so it can be called without an injector instance to set only this one
   * field.
   */
  public static void injectBleSyncManager(MainActivity instance, BleSyncManager bleSyncManager) {
    instance.bleSyncManager = bleSyncManager;
  }

  public static void injectRxBLEConnectCoordinator(MainActivity instance,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    instance.rxBLEConnectCoordinator = rxBLEConnectCoordinator;
  }

  /**
   * Assigns whatever value is passed, including null, and overwrites any currentUser already on
   * the activity.
   */
  public static void injectCurrentUser(MainActivity instance, User currentUser) {
    instance.currentUser = currentUser;
  }

  public static void injectRxBLEBottleConnectionManager(MainActivity instance,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    instance.rxBLEBottleConnectionManager = rxBLEBottleConnectionManager;
  }

  /**
   * Only the long type name makes this method span several lines; its behaviour matches the other
   * inject methods.
   */
  public static void injectThirdPartyIntegrationIntegrityCheckUseCase(MainActivity instance,
      ThirdPartyIntegrationIntegrityCheckUseCase thirdPartyIntegrationIntegrityCheckUseCase) {
    instance.thirdPartyIntegrationIntegrityCheckUseCase = thirdPartyIntegrationIntegrityCheckUseCase;
  }

  public static void injectGenericConfigCheck(MainActivity instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  public static void injectLiquidLifecycleOwner(MainActivity instance,
      LiquidLifecycleOwner liquidLifecycleOwner) {
    instance.liquidLifecycleOwner = liquidLifecycleOwner;
  }

  public static void injectUserSettingsLifecycleOwner(MainActivity instance,
      UserSettingsLifecycleOwner userSettingsLifecycleOwner) {
    instance.userSettingsLifecycleOwner = userSettingsLifecycleOwner;
  }

  public static void injectGroupManagerLifecycleOwner(MainActivity instance,
      GroupManagerLifecycleOwner groupManagerLifecycleOwner) {
    instance.groupManagerLifecycleOwner = groupManagerLifecycleOwner;
  }

  public static void injectFirmwareLifecycleOwner(MainActivity instance,
      FirmwareLifecycleOwner firmwareLifecycleOwner) {
    instance.firmwareLifecycleOwner = firmwareLifecycleOwner;
  }

  public static void injectBottleConnectionStatusObserver(MainActivity instance,
      BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    instance.bottleConnectionStatusObserver = bottleConnectionStatusObserver;
  }

  public static void injectTellarixServiceManager(MainActivity instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(MainActivity instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }

  public static void injectUpdateHydrationScoreUseCase(MainActivity instance,
      UpdateHydrationScoreUseCase updateHydrationScoreUseCase) {
    instance.updateHydrationScoreUseCase = updateHydrationScoreUseCase;
  }

  public static void injectUpdateDaysUseCase(MainActivity instance,
      UpdateDaysUseCase updateDaysUseCase) {
    instance.updateDaysUseCase = updateDaysUseCase;
  }

  /**
   * dayRepo and sipRepo are the last two fields assigned, so they are still unset while every
   * earlier dependency is being resolved.
   */
  public static void injectDayRepo(MainActivity instance, DayRepository dayRepo) {
    instance.dayRepo = dayRepo;
  }

  /**
   * Final step of a full pass; once injectMembers returns from this call, all twenty-six fields
   * hold the values their Providers supplied.
   */
  public static void injectSipRepo(MainActivity instance, SipRepository sipRepo) {
    instance.sipRepo = sipRepo;
  }
}
