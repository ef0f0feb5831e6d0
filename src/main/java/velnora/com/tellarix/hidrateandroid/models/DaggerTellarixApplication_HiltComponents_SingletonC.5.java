package velnora.com.tellarix.hidrateandroid.models;

import com.google.common.collect.ImmutableSet;
import com.tellarix.iap.BillingRepository;
import com.tellarix.location.LocationLifecycleObserver;
import com.tellarix.networking.FlipperInitializer;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;
import com.tellarix.persistence.UserSettingsRepository;
import dagger.internal.DoubleCheck;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncLifecycleObserver;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator_MembersInjector;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.parse.MakeItGlowUseCase;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule_ProvideParseUserFactory;
import velnora.com.tellarix.hidrateandroid.parse.PushBroadcastReceiver;
import velnora.com.tellarix.hidrateandroid.parse.PushBroadcastReceiver_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget_MembersInjector;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import javax.inject.Provider;

public final class DaggerTellarixApplication_HiltComponents_SingletonC {

  /**
   * Every provider field must be assigned before any inject method runs. The inject methods call
   * get() on these fields directly, so a field that is still null throws a NullPointerException.
   */
  private static final class SingletonCImpl extends TellarixApplication_HiltComponents.SingletonC {
    private Provider<AwardRepository> awardRepositoryProvider;
    private Provider<BillingRepository> billingRepositoryProvider;
    private Provider<BleSyncLifecycleObserver> bleSyncLifecycleObserverProvider;
    private Provider<BottleRepository> bottleRepositoryProvider;
    private Provider<DayRepository> dayRepositoryProvider;
    private Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;
    private Provider<GenericConfigCheck> genericConfigCheckProvider;
    private Provider<LiquidRepository> liquidRepositoryProvider;
    private Provider<LocationLifecycleObserver> locationLifecycleObserverProvider;
    private Provider<MakeItGlowUseCase> makeItGlowUseCaseProvider;
    private Provider<TellarixDatabase> provideDatabaseProvider;
    private Provider<SipRepository> sipRepositoryProvider;
    private Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;
    private Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    /**
     * A self-reference that can be passed to SwitchingProvider instances, which keep a reference
     * to this component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Fills the members of an application object that already exists and returns that same object.
     * The eager get() calls below create the observers and the award repository during this call.
     */
    private TellarixApplication injectTellarixApplication2(TellarixApplication instance) {
      // These two are wrapped with DoubleCheck.lazy, so nothing is built while the application is
      // injected. Each is created on its first get(), and later get() calls return that same
      // instance. Every other member here is resolved at once.
      TellarixApplication_MembersInjector.injectTrophyAnalyticsManager(instance, DoubleCheck.lazy(trophyAnalyticsManagerProvider));
      TellarixApplication_MembersInjector.injectGenericConfigCheck(instance, DoubleCheck.lazy(genericConfigCheckProvider));
      TellarixApplication_MembersInjector.injectBleLifecycleObserver(instance, bleSyncLifecycleObserverProvider.get());
      TellarixApplication_MembersInjector.injectLocationLifecycleObserver(instance, locationLifecycleObserverProvider.get());
      TellarixApplication_MembersInjector.injectAwardRepository(instance, awardRepositoryProvider.get());
      TellarixApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      // The interceptor set handed over here is always empty.
      TellarixApplication_MembersInjector.injectDebugInterceptors(instance, ImmutableSet.of());
      // A new FlipperInitializer is made on every call, so it is never shared with anything else.
      TellarixApplication_MembersInjector.injectFlipperInitializer(instance, new FlipperInitializer());
      return instance;
    }

    /**
     * Only the firmware owner is set here, resolved once per injected coordinator.
     */
    private RxBLEConnectCoordinator injectRxBLEConnectCoordinator(RxBLEConnectCoordinator instance) {
      RxBLEConnectCoordinator_MembersInjector.injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
      return instance;
    }

    private PushBroadcastReceiver injectPushBroadcastReceiver2(PushBroadcastReceiver instance) {
      PushBroadcastReceiver_MembersInjector.injectMakeItGlowUseCase(instance, makeItGlowUseCaseProvider.get());
      return instance;
    }

    private DailyGoalWidget injectDailyGoalWidget2(DailyGoalWidget instance) {
      DailyGoalWidget_MembersInjector.injectTellarixDatabase(instance, provideDatabaseProvider.get());
      DailyGoalWidget_MembersInjector.injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
      return instance;
    }

    private DrinkLogWidgetReceiver injectDrinkLogWidgetReceiver2(DrinkLogWidgetReceiver instance) {
      // The user is fetched straight from the module function at injection time. No provider holds
      // it, so every receiver gets whatever that call returns at that moment.
      DrinkLogWidgetReceiver_MembersInjector.injectUser(instance, ParseModule_ProvideParseUserFactory.provideParseUser());
      DrinkLogWidgetReceiver_MembersInjector.injectBottleRepository(instance, bottleRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectDayRepository(instance, dayRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectLiquidRepository(instance, liquidRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectSipRepository(instance, sipRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
      return instance;
    }

    private QuickAddWidgetReceiver injectQuickAddWidgetReceiver2(QuickAddWidgetReceiver instance) {
      // Same as the drink log receiver: the user is read at injection time and is not cached.
      QuickAddWidgetReceiver_MembersInjector.injectUser(instance, ParseModule_ProvideParseUserFactory.provideParseUser());
      QuickAddWidgetReceiver_MembersInjector.injectLiquidRepository(instance, liquidRepositoryProvider.get());
      QuickAddWidgetReceiver_MembersInjector.injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
      QuickAddWidgetReceiver_MembersInjector.injectBillingRepository(instance, billingRepositoryProvider.get());
      QuickAddWidgetReceiver_MembersInjector.injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
      return instance;
    }

    private WeeklyGoalsWidget injectWeeklyGoalsWidget2(WeeklyGoalsWidget instance) {
      WeeklyGoalsWidget_MembersInjector.injectDayRepository(instance, dayRepositoryProvider.get());
      WeeklyGoalsWidget_MembersInjector.injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * One provider class is shared across bindings. Each instance keeps the owning component plus
     * an integer id, and the id is the only thing that tells instances apart.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final int id;

      SwitchingProvider(DaggerTellarixApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}
