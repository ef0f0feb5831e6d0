package velnora.com.tellarix.hidrateandroid.models;

import android.app.Activity;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Preconditions;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity_MembersInjector;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule_ProvideParseUserFactory;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel_HiltModules_KeyModule_ProvideFactory;
import java.util.Set;

import javax.inject.Provider;

/**
 * This is the root of the dependency graph. Activity-retained components hang from the singleton,
 * activity components hang from a retained one, and fragment, view and ViewModel builders hang
 * from an activity. Each level keeps references to all of its ancestors.
 */
public final class DaggerTellarixApplication_HiltComponents_SingletonC {

  /**
   * One instance is created per activity. It holds no bindings of its own and reads every
   * dependency it injects from the singleton component.
   */
  private static final class ActivityCImpl extends TellarixApplication_HiltComponents.ActivityC {
    /**
     * This self-reference is what gets handed to child builders as their parent, so fragments and
     * views built from this activity reach the same activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      // The activity is only required so that build() fails without one. No binding shown here
      // reads it, so it is not stored.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory and a new ViewModelCBuilder. The factory only carries the
      // key set and the builder, and holds no ViewModel instances.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Only ViewModels whose key appears here are created through the Hilt factory. A new
      // injected ViewModel whose key is left out of this list is not built with its dependencies.
      // ImmutableSet keeps insertion order and drops a repeated key, so a duplicate entry is
      // harmless.
      return ImmutableSet.<String>of(AcknowledgementsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddBottleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AllChallengesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BottlesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CalendarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DayMonthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DrinkListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FriendViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardGoalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OtherNotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PairBottleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SocialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserMessageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A fresh builder is returned on each call, and it is tied to the same retained component
      // the activity belongs to.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // This delegates to the private method, which assigns the members in a fixed order.
      injectMainActivity2(mainActivity);
    }

    /**
     * The body is empty because this component has no members to assign into LoginSignupActivity.
     * The method still has to exist to satisfy the abstract component.
     */
    @Override
    public void injectLoginSignupActivity(LoginSignupActivity loginSignupActivity) {
    }

    /**
     * Members are assigned one after another. If any provider's get() throws, the fields after it
     * stay unset on the activity. The instance is returned so the public inject method can stay
     * void.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectGarminHelper(instance, singletonCImpl.garminHelperProvider.get());
      MainActivity_MembersInjector.injectFitbitUtils(instance, singletonCImpl.fitbitUtilsProvider.get());
      MainActivity_MembersInjector.injectFitnessUtils(instance, singletonCImpl.fitnessUtilsProvider.get());
      MainActivity_MembersInjector.injectAwardRepository(instance, singletonCImpl.awardRepositoryProvider.get());
      MainActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      MainActivity_MembersInjector.injectBottleRepository(instance, singletonCImpl.bottleRepositoryProvider.get());
      MainActivity_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      MainActivity_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      MainActivity_MembersInjector.injectGlowStudioLauncher(instance, singletonCImpl.glowStudioLauncherProvider.get());
      MainActivity_MembersInjector.injectBleSyncManager(instance, singletonCImpl.bleSyncManagerProvider.get());
      MainActivity_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      // The user is fetched through a direct static call rather than a stored provider. The value
      // is looked up again on every injection instead of being shared through a field of this
      // component.
      MainActivity_MembersInjector.injectCurrentUser(instance, ParseModule_ProvideParseUserFactory.provideParseUser());
      MainActivity_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      MainActivity_MembersInjector.injectThirdPartyIntegrationIntegrityCheckUseCase(instance, singletonCImpl.thirdPartyIntegrationIntegrityCheckUseCaseProvider.get());
      MainActivity_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      MainActivity_MembersInjector.injectLiquidLifecycleOwner(instance, singletonCImpl.liquidLifecycleOwnerProvider.get());
      MainActivity_MembersInjector.injectUserSettingsLifecycleOwner(instance, singletonCImpl.userSettingsLifecycleOwnerProvider.get());
      MainActivity_MembersInjector.injectGroupManagerLifecycleOwner(instance, singletonCImpl.groupManagerLifecycleOwnerProvider.get());
      MainActivity_MembersInjector.injectFirmwareLifecycleOwner(instance, singletonCImpl.firmwareLifecycleOwnerProvider.get());
      MainActivity_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      MainActivity_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      MainActivity_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      MainActivity_MembersInjector.injectUpdateHydrationScoreUseCase(instance, singletonCImpl.updateHydrationScoreUseCaseProvider.get());
      MainActivity_MembersInjector.injectUpdateDaysUseCase(instance, singletonCImpl.updateDaysUseCaseProvider.get());
      MainActivity_MembersInjector.injectDayRepo(instance, singletonCImpl.dayRepositoryProvider.get());
      MainActivity_MembersInjector.injectSipRepo(instance, singletonCImpl.sipRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * The builder requires activity() to be set before build(). The parent components are fixed when
   * the builder is created.
   */
  private static final class ActivityCBuilder implements TellarixApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity is rejected here with a NullPointerException, at the call site, not later
      // at build time.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TellarixApplication_HiltComponents.ActivityC build() {
      // This throws IllegalStateException if activity() was never called, so an ActivityCImpl
      // always has an activity behind it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * There is one instance per retained scope. It outlives individual activity instances, so the
   * lifecycle it holds survives a configuration change.
   */
  private static final class ActivityRetainedCImpl extends TellarixApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * This self-reference lets builders created from this component receive it as their parent
     * without passing this from inside a method.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Providers are wired before the constructor returns, so getActivityRetainedLifecycle()
      // never sees a null field.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck memoizes the result, so one retained component hands out a single
      // ActivityRetainedLifecycle no matter how many times or from how many threads it is asked.
      // Every ActivityCImpl built from this component therefore shares that one lifecycle object.
      this.provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A single class serves every binding in this component and picks what to build by id. Each id
     * passed to the constructor must match a case label, or get() throws.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // An unknown id can only come from a mismatch between initialize() and the cases below.
          // It fails loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Each build() creates a new retained component with its own memoized lifecycle. Nothing is
   * shared between two builds except the singleton.
   */
  private static final class ActivityRetainedCBuilder implements TellarixApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public TellarixApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
