package velnora.com.tellarix.hidrateandroid.models;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import com.tellarix.location.LocationModule;
import com.tellarix.networking.DebugNetworkingModule;
import com.tellarix.persistence.DatabaseModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velnora.com.tellarix.ParseConfigModule;
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.CoroutineDispatchersModule;
import velnora.com.tellarix.hidrateandroid.di.AnalyticsModule;
import velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments.AddBottleFragmentSelectBottleVersion;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.TapBottleBestPracticesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesDetailsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.SortedFriendsFragment;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailFragment;
import velnora.com.tellarix.hidrateandroid.history.goal.detail.GoalHistoryViewAllFragment;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment;
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment;
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandlingModule;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule;
import velnora.com.tellarix.hidrateandroid.tapToTrack.AddTapToTrackBottleFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BestPracticesTapToTrackFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleTypeSelectionFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionFragment;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications.OnboardNotificationsFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather.OnboardWeatherFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.splash.LoginSignupFragment;
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment;
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.PersonalBottleFragment;
import velnora.com.tellarix.hidrateandroid.views.PersonalBottleFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment;
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Root dependency container for the application. It builds the singleton component and the nested
 * activity-retained and fragment components, which share the singleton's providers through the
 * references they keep.
 */
public final class DaggerTellarixApplication_HiltComponents_SingletonC {

  /**
   * Collects module instances before build(). Every setter rejects null at once with a
   * NullPointerException, so a missing module shows up at the call site instead of later during
   * injection.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private ApplicationContextModule applicationContextModule;

    private ParseConfigModule parseConfigModule;

    /**
     * Private, so callers cannot make a Builder with the constructor directly.
     */
    private Builder() {
    }

    /**
     * Optional. If it is never set, build() creates a fresh AnalyticsModule with its no-argument
     * constructor.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * The only module build() refuses to do without, because it has no default.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder coroutineDispatchersModule(CoroutineDispatchersModule coroutineDispatchersModule) {
      Preconditions.checkNotNull(coroutineDispatchersModule);
      return this;
    }

    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder debugNetworkingModule(DebugNetworkingModule debugNetworkingModule) {
      Preconditions.checkNotNull(debugNetworkingModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    @Deprecated
    public Builder locationModule(LocationModule locationModule) {
      Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * Optional. If it is never set, build() creates a fresh ParseConfigModule.
     */
    public Builder parseConfigModule(ParseConfigModule parseConfigModule) {
      this.parseConfigModule = Preconditions.checkNotNull(parseConfigModule);
      return this;
    }

    @Deprecated
    public Builder parseErrorHandlingModule(ParseErrorHandlingModule parseErrorHandlingModule) {
      Preconditions.checkNotNull(parseErrorHandlingModule);
      return this;
    }

    @Deprecated
    public Builder parseModule(ParseModule parseModule) {
      Preconditions.checkNotNull(parseModule);
      return this;
    }

    @Deprecated
    public Builder rxBleClientModule(RxBleClientModule rxBleClientModule) {
      Preconditions.checkNotNull(rxBleClientModule);
      return this;
    }

    /**
     * Each call creates a new SingletonCImpl. Calling build() twice gives two independent
     * singleton graphs, so keep a single instance for the life of the application.
     */
    public TellarixApplication_HiltComponents.SingletonC build() {
      // Default instance for an unset optional module. A value passed earlier through the setter
      // is never replaced.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Throws IllegalStateException when applicationContextModule() was never called, so a
      // forgotten context fails here rather than deep inside a provider.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (parseConfigModule == null) {
        this.parseConfigModule = new ParseConfigModule();
      }
      return new SingletonCImpl(analyticsModule, applicationContextModule, parseConfigModule);
    }
  }

  /**
   * Component that outlives activity configuration changes. It holds the singleton graph and
   * creates a new activity component builder on every request.
   */
  private static final class ActivityRetainedCImpl extends TellarixApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference kept so the same object can be handed to the SwitchingProvider and the
     * activity builder as an explicit argument.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Must run in the constructor, before any caller can reach getActivityRetainedLifecycle().
      // Otherwise the provider field would still be null.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck memoizes the first get(), so each ActivityRetainedCImpl hands out one
      // ActivityRetainedLifecycle no matter how many times it is asked. The id 0 must match the
      // case in SwitchingProvider.get().
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on every call. The activity components it builds are not cached
      // here.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * One provider class serves several bindings, chosen by the integer id. Adding a binding means
     * adding a case with a new id and passing that id where the provider is created.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each id maps to exactly one binding. An unknown id is a wiring error, so it fails with
        // AssertionError instead of returning null.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a FragmentC for one Fragment. The fragment must be supplied before build().
   */
  private static final class FragmentCBuilder implements TellarixApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null right away, so build() only has to detect the case where fragment() was never
      // called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TellarixApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment injector. Every dependency it hands out comes from the singleton graph, so
   * nothing here is scoped to the fragment itself.
   */
  private static final class FragmentCImpl extends TellarixApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      // Only the singleton graph is stored. The activity components and the fragment are accepted
      // but not kept, because no injection below reads them.
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Fragments with an empty inject method receive no members from this component. Calling inject
     * on them has no effect.
     */
    @Override
    public void injectDrinkListFragment(DrinkListFragment drinkListFragment) {
    }

    @Override
    public void injectSignupFragment(SignupFragment signupFragment) {
    }

    @Override
    public void injectAddBottleFragment(
        AddBottleFragment addBottleFragment) {
    }

    @Override
    public void injectBestPracticesTapToTrackFragment(
        BestPracticesTapToTrackFragment bestPracticesTapToTrackFragment) {
    }

    @Override
    public void injectBottleTypeSelectionFragment(
        BottleTypeSelectionFragment bottleTypeSelectionFragment) {
    }

    @Override
    public void injectTapToTrackSizeSelectionFragment(
        TapToTrackSizeSelectionFragment tapToTrackSizeSelectionFragment) {
    }

    @Override
    public void injectAddTapToTrackBottleFragment(
        AddTapToTrackBottleFragment addTapToTrackBottleFragment) {
    }

    @Override
    public void injectAcknowledgementsFragment(
        AcknowledgementsFragment acknowledgementsFragment) {
    }

    @Override
    public void injectBottlesFragment(BottlesFragment bottlesFragment) {
    }

    @Override
    public void injectBottlesDetailsFragment(
        BottlesDetailsFragment bottlesDetailsFragment) {
    }

    @Override
    public void injectTapBottleBestPracticesFragment(
        TapBottleBestPracticesFragment tapBottleBestPracticesFragment) {
    }

    @Override
    public void injectAllChallengesFragment(AllChallengesFragment allChallengesFragment) {
    }

    @Override
    public void injectChallengeDetailFragment(
        ChallengeDetailFragment challengeDetailFragment) {
    }

    @Override
    public void injectAddBottleFragmentSelectBottleVersion(
        AddBottleFragmentSelectBottleVersion addBottleFragmentSelectBottleVersion) {
    }

    @Override
    public void injectSortedFriendsFragment(SortedFriendsFragment sortedFriendsFragment) {
    }

    @Override
    public void injectOtaUpdateFragment(OtaUpdateFragment otaUpdateFragment) {
    }

    @Override
    public void injectSettingsAccountFragment(
        SettingsAccountFragment settingsAccountFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectLoginSignupFragment(LoginSignupFragment loginSignupFragment) {
    }

    @Override
    public void injectOnboardIntroFragment(OnboardIntroFragment onboardIntroFragment) {
    }

    @Override
    public void injectOnboardParameterFragment(
        OnboardParameterFragment onboardParameterFragment) {
    }

    @Override
    public void injectOnboardNotificationsFragment(
        OnboardNotificationsFragment onboardNotificationsFragment) {
    }

    @Override
    public void injectOnboardWeatherFragment(
        OnboardWeatherFragment onboardWeatherFragment) {
    }

    @Override
    public void injectDrinkLogViewAllFragment(
        DrinkLogViewAllFragment drinkLogViewAllFragment) {
    }

    @Override
    public void injectGoalHistoryViewAllFragment(
        GoalHistoryViewAllFragment goalHistoryViewAllFragment) {
    }

    @Override
    public void injectHistoryBreakdownDetailFragment(
        HistoryBreakdownDetailFragment historyBreakdownDetailFragment) {
    }

    @Override
    public void injectDayMonthPagerFragment(DayMonthPagerFragment dayMonthPagerFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectDrinkRemindersFragment(DrinkRemindersFragment drinkRemindersFragment) {
    }

    @Override
    public void injectOtherNotificationsFragment(
        OtherNotificationsFragment otherNotificationsFragment) {
    }

    @Override
    public void injectGlowRemindersFragment(GlowRemindersFragment glowRemindersFragment) {
    }

    /**
     * The public methods return void. Each one delegates to a private helper that sets the fields
     * and returns the instance it was given.
     */
    @Override
    public void injectHomeHistoryMonthComposeFragment(
        HomeHistoryMonthComposeFragment homeHistoryMonthComposeFragment) {
      injectHomeHistoryMonthComposeFragment2(homeHistoryMonthComposeFragment);
    }

    @Override
    public void injectAddLiquidFragment(AddLiquidFragment addLiquidFragment) {
      injectAddLiquidFragment2(addLiquidFragment);
    }

    @Override
    public void injectLiquidInfoFragment(LiquidInfoFragment liquidInfoFragment) {
      injectLiquidInfoFragment2(liquidInfoFragment);
    }

    @Override
    public void injectQuickAddFragment(QuickAddFragment quickAddFragment) {
      injectQuickAddFragment2(quickAddFragment);
    }

    @Override
    public void injectOnboardGoalFragment(OnboardGoalFragment onboardGoalFragment) {
      injectOnboardGoalFragment2(onboardGoalFragment);
    }

    @Override
    public void injectOnboardWakeSleepFragment(
        OnboardWakeSleepFragment onboardWakeSleepFragment) {
      injectOnboardWakeSleepFragment2(onboardWakeSleepFragment);
    }

    @Override
    public void injectLiquidListBottomSheetDialogFragment(
        LiquidListBottomSheetDialogFragment liquidListBottomSheetDialogFragment) {
      injectLiquidListBottomSheetDialogFragment2(liquidListBottomSheetDialogFragment);
    }

    @Override
    public void injectPersonalBottleFragment(PersonalBottleFragment personalBottleFragment) {
      injectPersonalBottleFragment2(personalBottleFragment);
    }

    @Override
    public void injectWallpaperFragment(WallpaperFragment wallpaperFragment) {
      injectWallpaperFragment2(wallpaperFragment);
    }

    /**
     * Each injected value is fetched through the provider's get() at injection time. Whether two
     * fragments receive the same object depends on how that provider is built in SingletonCImpl.
     */
    private HomeHistoryMonthComposeFragment injectHomeHistoryMonthComposeFragment2(
        HomeHistoryMonthComposeFragment instance) {
      HomeHistoryMonthComposeFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      return instance;
    }

    private AddLiquidFragment injectAddLiquidFragment2(AddLiquidFragment instance) {
      // Fields are set one after another in this order. If a later get() throws, the fields set
      // before it keep their values.
      AddLiquidFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      AddLiquidFragment_MembersInjector.injectFitbitUtils(instance, singletonCImpl.fitbitUtilsProvider.get());
      AddLiquidFragment_MembersInjector.injectGoogleFitHelper(instance, singletonCImpl.googleFitHelperProvider.get());
      return instance;
    }

    private LiquidInfoFragment injectLiquidInfoFragment2(LiquidInfoFragment instance) {
      // LiquidInfoFragment, QuickAddFragment, LiquidListBottomSheetDialogFragment and
      // WallpaperFragment all read the same singleton billingRepositoryProvider field.
      LiquidInfoFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    private QuickAddFragment injectQuickAddFragment2(QuickAddFragment instance) {
      QuickAddFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    private OnboardGoalFragment injectOnboardGoalFragment2(OnboardGoalFragment instance) {
      // Three dependencies come from three separate singleton providers, each resolved at the
      // moment of injection.
      OnboardGoalFragment_MembersInjector.injectDayRepository(instance, singletonCImpl.dayRepositoryProvider.get());
      OnboardGoalFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      OnboardGoalFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    private OnboardWakeSleepFragment injectOnboardWakeSleepFragment2(
        OnboardWakeSleepFragment instance) {
      OnboardWakeSleepFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      OnboardWakeSleepFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    private LiquidListBottomSheetDialogFragment injectLiquidListBottomSheetDialogFragment2(
        LiquidListBottomSheetDialogFragment instance) {
      LiquidListBottomSheetDialogFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      LiquidListBottomSheetDialogFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    private PersonalBottleFragment injectPersonalBottleFragment2(PersonalBottleFragment instance) {
      // Four Bluetooth- and firmware-related dependencies are injected in this order, and each one
      // comes from its own singleton provider.
      PersonalBottleFragment_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      PersonalBottleFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      PersonalBottleFragment_MembersInjector.injectFirmwareLifecycleOwner(instance, singletonCImpl.firmwareLifecycleOwnerProvider.get());
      PersonalBottleFragment_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      return instance;
    }

    private WallpaperFragment injectWallpaperFragment2(WallpaperFragment instance) {
      WallpaperFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }
  }
}
