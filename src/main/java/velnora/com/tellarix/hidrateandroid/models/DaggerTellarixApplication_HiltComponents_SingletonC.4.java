package velnora.com.tellarix.hidrateandroid.models;

import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.tellarix.iap.BillingRepository;
import com.tellarix.location.LocationLifecycleObserver;
import com.tellarix.location.LocationRepository;
import com.tellarix.networking.AuthInterceptor;
import com.tellarix.networking.FitbitService;
import com.tellarix.networking.GoogleApiService;
import com.tellarix.networking.TellarixService;
import com.tellarix.networking.NetworkFactory;
import com.tellarix.networking.managers.FirmwareServiceManager;
import com.tellarix.networking.managers.FitBitServiceManager;
import com.tellarix.networking.managers.GlowStudioServiceManager;
import com.tellarix.networking.managers.GoogleApiManager;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.managers.LiquidServiceManager;
import com.tellarix.networking.managers.SocialServiceManager;
import com.tellarix.networking.managers.UserSettingsServiceManager;
import com.tellarix.networking.models.GenericParseError;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.DrinkLogRepository;
import com.tellarix.persistence.GetSipsForDateUseCase;
import com.tellarix.persistence.TellarixDatabase;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;
import com.tellarix.persistence.UserSettingsRepository;
import com.parse.ParseConfig;
import com.polidea.rxandroidble2.RxBleClient;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.GroupManagerLifecycleOwner;
import velnora.com.tellarix.ParseConfigModule;
import velnora.com.tellarix.ParseConfigRepository;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncLifecycleObserver;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.di.AnalyticsModule;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipsUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.ChangeBottleGlowUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateDaysUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailShareGenerator;
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher;
import velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.parse.MakeItGlowUseCase;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule_ProvideUserSessionTokenFromParseFactory;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;
import velnora.com.tellarix.hidrateandroid.settings.UserSettingsLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleExistUseCase;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.ThirdPartyIntegrationIntegrityCheckUseCase;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell;
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView;
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;

public final class DaggerTellarixApplication_HiltComponents_SingletonC {
    /**
     * Collects the per-ViewModel inputs and keeps references to the singleton and
     * activity-retained components so the built ViewModel component can reach their bindings.
     */
    private static final class ViewModelCBuilder implements TellarixApplication_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * The parent components are fixed at construction; only the SavedStateHandle and lifecycle
       * are supplied afterwards.
       */
      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public TellarixApplication_HiltComponents.ViewModelC build() {
        // Both values are mandatory: build() throws if either setter was never called, and the
        // setters themselves reject null, so ViewModelCImpl always receives non-null arguments.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    private static final class ViewCImpl extends TellarixApplication_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Self-reference kept alongside the parent references.
       */
      private final ViewCImpl viewCImpl = this;

      /**
       * The view argument is required by the builder but nothing here reads it; every binding
       * injected below comes from the singleton component.
       */
      private ViewCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      @Override
      public void injectBottleStatusCell(BottleStatusCell bottleStatusCell) {
        // Public entry point; the work is done by the private helper, which also returns the
        // instance.
        injectBottleStatusCell2(bottleStatusCell);
      }

      @Override
      public void injectNFCBottleStatusCell(NFCBottleStatusCell nFCBottleStatusCell) {
        injectNFCBottleStatusCell2(nFCBottleStatusCell);
      }

      @Override
      public void injectTrophyShowcaseView(TrophyShowcaseView trophyShowcaseView) {
        injectTrophyShowcaseView2(trophyShowcaseView);
      }

      /**
       * Fields are set in this order; if any provider throws, the members after it stay
       * uninjected. Each get() is called per injection, so whether two cells share an instance
       * depends on how each provider is scoped.
       */
      private BottleStatusCell injectBottleStatusCell2(BottleStatusCell instance) {
        BottleStatusCell_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
        BottleStatusCell_MembersInjector.injectFirmwareLifecycleOwner(instance, singletonCImpl.firmwareLifecycleOwnerProvider.get());
        BottleStatusCell_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
        BottleStatusCell_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
        return instance;
      }

      /**
       * Only the config check is injected here, unlike the BLE-backed BottleStatusCell above.
       */
      private NFCBottleStatusCell injectNFCBottleStatusCell2(NFCBottleStatusCell instance) {
        NFCBottleStatusCell_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
        return instance;
      }

      private TrophyShowcaseView injectTrophyShowcaseView2(TrophyShowcaseView instance) {
        TrophyShowcaseView_MembersInjector.injectAwardRepository(instance, singletonCImpl.awardRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * One builder per view injection; the activity and parent components are captured at creation.
     */
    private static final class ViewCBuilder implements TellarixApplication_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public TellarixApplication_HiltComponents.ViewC build() {
        // Throws if view(...) was never called, so ViewCImpl is never built without a view.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    private static final class SingletonCImpl extends TellarixApplication_HiltComponents.SingletonC {
      private final ApplicationContextModule applicationContextModule;

      private final ParseConfigModule parseConfigModule;

      private final AnalyticsModule analyticsModule;

      /**
       * Self-reference so child components and helper methods can reach the shared providers
       * through the same field name.
       */
      private final SingletonCImpl singletonCImpl = this;

      /**
       * All provider fields are assigned in initialize() from the constructor; they are null until
       * that call finishes, so nothing may read them earlier.
       */
      private Provider<TellarixDatabase> provideDatabaseProvider;

      private Provider<ParseConfig> provideParseConfigProvider;

      private Provider<ParseConfigRepository> provideParseConfigRepositoryProvider;

      private Provider<GenericConfigCheck> genericConfigCheckProvider;

      private Provider<RxBleClient> provideRxBleClientProvider;

      private Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

      private Provider<BleSyncManager> bleSyncManagerProvider;

      private Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

      private Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

      private Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider;

      private Provider<BottleRepository> bottleRepositoryProvider;

      private Provider<DrinkLogRepository> drinkLogRepositoryProvider;

      private Provider<UserSettingsLifecycleOwner> userSettingsLifecycleOwnerProvider;

      private Provider<LiquidRepository> liquidRepositoryProvider;

      private Provider<BottleExistUseCase> bottleExistUseCaseProvider;

      private Provider<SipRepository> sipRepositoryProvider;

      private Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider;

      private Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

      private Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

      private Provider<DayRepository> dayRepositoryProvider;

      private Provider<LocationRepository> locationRepositoryProvider;

      private Provider<LocationLifecycleObserver> locationLifecycleObserverProvider;

      private Provider<AwardRepository> awardRepositoryProvider;

      private Provider<BillingRepository> billingRepositoryProvider;

      private Provider<IntegrationUseCase> integrationUseCaseProvider;

      private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

      private Provider<UpdateDaysUseCase> updateDaysUseCaseProvider;

      private Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider;

      private Provider<AddUpdateSipsUseCase> addUpdateSipsUseCaseProvider;

      private Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider;

      private Provider<ThirdPartyIntegrationIntegrityCheckUseCase> thirdPartyIntegrationIntegrityCheckUseCaseProvider;

      private Provider<BleSyncLifecycleObserver> bleSyncLifecycleObserverProvider;

      private Provider<ChangeBottleGlowUseCase> changeBottleGlowUseCaseProvider;

      private Provider<BlePeriodicSyncServiceWorker_AssistedFactory> blePeriodicSyncServiceWorker_AssistedFactoryProvider;

      private Provider<BleSyncWorker_AssistedFactory> bleSyncWorker_AssistedFactoryProvider;

      private Provider<GroupManagerLifecycleOwner> groupManagerLifecycleOwnerProvider;

      private Provider<MakeItGlowUseCase> makeItGlowUseCaseProvider;

      private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

      private Provider<LocationManager> providesLocationManagerProvider;

      private Provider<Moshi> provideMoshiProvider;

      private Provider<Cache> provideHttpCacheProvider;

      private Provider<JsonAdapter<GenericParseError>> provideGenericParseErrorJsonAdapterProvider;

      private Provider<NetworkFactory> networkFactoryProvider;

      private Provider<GoogleApiService> googleApiServiceProvider;

      private Provider<FitbitService> fitbitServiceProvider;

      private Provider<TellarixService> tellarixServiceProvider;

      private Provider<TellarixServiceManager> tellarixServiceManagerProvider;

      private Provider<FitBitServiceManager> fitBitServiceManagerProvider;

      private Provider<SocialServiceManager> socialServiceManagerProvider;

      private Provider<FitbitUtils> fitbitUtilsProvider;

      private Provider<WithingsUtils> withingsUtilsProvider;

      private Provider<GarminHelper> garminHelperProvider;

      private Provider<FirmwareServiceManager> firmwareServiceManagerProvider;

      private Provider<LiquidServiceManager> liquidServiceManagerProvider;

      private Provider<GlowStudioServiceManager> glowStudioServiceManagerProvider;

      private Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider;

      private Provider<GoogleApiManager> googleApiManagerProvider;

      private Provider<FitnessUtils> fitnessUtilsProvider;

      private Provider<GoogleFitHelper> googleFitHelperProvider;

      private Provider<GlowStudioLauncher> glowStudioLauncherProvider;

      private Provider<UserSettingsRepository> userSettingsRepositoryProvider;

      private SingletonCImpl(AnalyticsModule analyticsModuleParam,
          ApplicationContextModule applicationContextModuleParam,
          ParseConfigModule parseConfigModuleParam) {
        // The modules are stored before initialize() runs because methods such as
        // parseNetworkingErrorHandlingIntentIntent() read applicationContextModule later, after
        // construction.
        this.applicationContextModule = applicationContextModuleParam;
        this.parseConfigModule = parseConfigModuleParam;
        this.analyticsModule = analyticsModuleParam;
        // Must be the last step of construction; it wires every provider field, including ones
        // that depend on each other, in a fixed order.
        initialize(analyticsModuleParam, applicationContextModuleParam, parseConfigModuleParam);

      }

      /**
       * A new interceptor is created on every call, holding whatever session token the factory
       * returns at that moment rather than a cached one.
       */
      private AuthInterceptor authInterceptor() {
        return new AuthInterceptor(ParseModule_ProvideUserSessionTokenFromParseFactory.provideUserSessionTokenFromParse());
      }

      /**
       * Builds a fresh Intent from the application context on each call; callers do not share one
       * Intent object.
       */
      private Intent parseNetworkingErrorHandlingIntentIntent() {
        return ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory.provideParseErrorHandlingIntent(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
      }

      /**
       * Keys must equal the workers' fully qualified class names, because the worker factory looks
       * them up by the class name WorkManager passes in. Renaming or moving a worker class without
       * changing its key here makes the lookup miss, and HiltWorkerFactory then returns null for
       * that name.
       */
      private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
          ) {
        // The raw Provider casts are needed because Java generics are invariant: a Provider of a
        // concrete assisted factory is not a Provider of WorkerAssistedFactory<? extends
        // ListenableWorker>. ImmutableMap.of throws on a duplicate key or a null entry, so two
        // workers can never share a name here.
        return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker", (Provider) blePeriodicSyncServiceWorker_AssistedFactoryProvider, "velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker", (Provider) bleSyncWorker_AssistedFactoryProvider);
      }

      /**
       * A new factory and map are built on each call, but both wrap the same provider fields, so
       * the workers they create draw on the same bindings.
       */
      private HiltWorkerFactory hiltWorkerFactory() {
        return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
      }

      /**
       * Unscoped: each call creates a new use case, fetching the day and sip repositories from
       * their providers at that moment.
       */
      private GetSipsForDateUseCase getSipsForDateUseCase() {
        return new GetSipsForDateUseCase(dayRepositoryProvider.get(), sipRepositoryProvider.get());
      }

    }
}
