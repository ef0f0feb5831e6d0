package velnora.com.tellarix.hidrateandroid.models;

import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel;
import velnora.com.tellarix.hidrateandroid.facebook.GetTellarixFriendsFromFacebookFriendsUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.GetFriendContentUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel;
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel;
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel;
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel;
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel;
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel;

import javax.inject.Provider;

/**
 * Container for the nested component classes. It cannot be instantiated; builder() is the only
 * entry point.
 */
public final class DaggerTellarixApplication_HiltComponents_SingletonC {
  /**
   * Private so the class is never instantiated; only its static members are used.
   */
  private DaggerTellarixApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, independent Builder on every call; no state is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Component for a view attached inside a fragment. It keeps references to all four enclosing
   * components, from singleton through fragment, so bindings from any of those scopes can be
   * reached from here.
   */
  private static final class ViewWithFragmentCImpl extends TellarixApplication_HiltComponents.ViewWithFragmentC {
    /**
     * Self-reference assigned at field initialization, before the constructor body runs.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      // Parent components are stored as given and never reassigned, since the fields are final.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * One instance per ViewModel scope, created with that ViewModel's SavedStateHandle and
   * lifecycle. It shares the singleton and activity-retained components it is given rather than
   * creating its own.
   */
  private static final class ViewModelCImpl extends TellarixApplication_HiltComponents.ViewModelC {
    /**
     * Provider fields are not final because they are assigned in initialize() rather than in the
     * constructor. They stay null until the constructor has called initialize().
     */
    private Provider<AcknowledgementsViewModel> acknowledgementsViewModelProvider;

    private Provider<AddBottleViewModel> addBottleViewModelProvider;

    private Provider<AddLiquidViewModel> addLiquidViewModelProvider;

    private Provider<AllChallengesViewModel> allChallengesViewModelProvider;

    private Provider<AllFriendsViewModel> allFriendsViewModelProvider;

    private Provider<BottlesViewModel> bottlesViewModelProvider;

    private Provider<CalendarViewModel> calendarViewModelProvider;

    private Provider<ChallengeDetailViewModel> challengeDetailViewModelProvider;

    private Provider<DayMonthViewModel> dayMonthViewModelProvider;

    private Provider<DrinkListViewModel> drinkListViewModelProvider;

    private Provider<DrinkLogBottomSheetViewModel> drinkLogBottomSheetViewModelProvider;

    private Provider<DrinkLogViewModel> drinkLogViewModelProvider;

    private Provider<DrinkRemindersViewModel> drinkRemindersViewModelProvider;

    private Provider<FriendViewModel> friendViewModelProvider;

    private Provider<GlowReminderViewModel> glowReminderViewModelProvider;

    private Provider<GlowStudioListViewModel> glowStudioListViewModelProvider;

    private Provider<GlowStudioViewModel> glowStudioViewModelProvider;

    private Provider<GoalHistoryLogViewModel> goalHistoryLogViewModelProvider;

    private Provider<HistoryBreakdownDetailViewModel> historyBreakdownDetailViewModelProvider;

    private Provider<HistoryDayViewModel> historyDayViewModelProvider;

    private Provider<HistoryMonthViewModel> historyMonthViewModelProvider;

    private Provider<HomeInnerViewModel> homeInnerViewModelProvider;

    private Provider<HomeMonthViewModel> homeMonthViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HydrationScoreViewModel> hydrationScoreViewModelProvider;

    private Provider<LiquidInfoViewModel> liquidInfoViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<OnboardGoalViewModel> onboardGoalViewModelProvider;

    private Provider<OnboardParameterViewModel> onboardParameterViewModelProvider;

    private Provider<OnboardViewModel> onboardViewModelProvider;

    private Provider<OnboardWakeSleepViewModel> onboardWakeSleepViewModelProvider;

    private Provider<OtaUpdateViewModel> otaUpdateViewModelProvider;

    private Provider<OtherNotificationsViewModel> otherNotificationsViewModelProvider;

    private Provider<PairBottleViewModel> pairBottleViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SecretSettingsViewModel> secretSettingsViewModelProvider;

    private Provider<SettingsAccountViewModel> settingsAccountViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SignupViewModel> signupViewModelProvider;

    private Provider<SocialViewModel> socialViewModelProvider;

    private Provider<SplashPageViewModel> splashPageViewModelProvider;

    private Provider<TapToTrackSizeSelectionViewModel> tapToTrackSizeSelectionViewModelProvider;

    private Provider<UserMessageViewModel> userMessageViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    /**
     * Set by the field initializer, which Java runs before the constructor body, so this is
     * already non-null when initialize() hands it to every SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Callers must pass the enclosing singleton and activity-retained components; the constructor
     * stores them without checking for null.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // Both parent references must be assigned before initialize() runs, because each
      // SwitchingProvider captures them at construction; calling initialize() first would give all
      // 45 providers null parents.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a fresh use case on every call, with nothing cached. The social service manager comes
     * from the singleton provider, so it is shared. The Facebook-friends use case is newly
     * constructed each time.
     */
    private GetFriendContentUseCase getFriendContentUseCase() {
      return new GetFriendContentUseCase(singletonCImpl.socialServiceManagerProvider.get(), new GetTellarixFriendsFromFacebookFriendsUseCase());
    }

    // Each provider is keyed by the id its SwitchingProvider dispatches on.
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids run from 0 to 44 with no gaps, in alphabetical order of the ViewModel simple names.
      // Inserting a ViewModel in that order shifts every later id, so each assignment here and the
      // matching branch the SwitchingProvider dispatches on must move together.
      this.acknowledgementsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addBottleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addLiquidViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.allChallengesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.allFriendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.bottlesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.calendarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.challengeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.dayMonthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.drinkListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.drinkLogBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.drinkLogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.drinkRemindersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.friendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.glowReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.glowStudioListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.glowStudioViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.goalHistoryLogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.historyBreakdownDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.historyDayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.historyMonthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.homeInnerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.homeMonthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.hydrationScoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.liquidInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.onboardGoalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.onboardParameterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.onboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.onboardWakeSleepViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.otaUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.otherNotificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.pairBottleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.secretSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.settingsAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.signupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.socialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.splashPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.tapToTrackSizeSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.userMessageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
    }

  }

  /**
   * Collects the one required input, the view, before building. Parent components are fixed at
   * construction, so a builder always produces children of the same fragment component.
   */
  private static final class ViewWithFragmentCBuilder implements TellarixApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Stays null until view() is called; build() refuses to proceed while it is null.
     */
    private View view;

    /**
     * Parents are supplied here and are not validated; only the view is checked, in view() and
     * build().
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null when it is set, throwing NullPointerException here rather than deferring the
      // failure to build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TellarixApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called. Combined with the null check in
      // view(), build() only proceeds with a non-null view.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each call creates a new component. Fields are never reset, so building twice from one
      // builder yields two components bound to the same view and the same parents.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }
}
