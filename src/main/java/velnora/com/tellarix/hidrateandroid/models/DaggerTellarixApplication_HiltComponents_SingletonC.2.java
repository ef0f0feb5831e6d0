package velnora.com.tellarix.hidrateandroid.models;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel;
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

import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide component. View model bindings live in the nested ViewModelCImpl, which reaches
 * singleton bindings through its parent references.
 */
public final class DaggerTellarixApplication_HiltComponents_SingletonC {
  /**
   * One instance backs the view model scope. It holds one Provider per injectable view model and
   * exposes them as a map keyed by class name. Adding a view model means adding a field here and a
   * matching entry in getHiltViewModelMap, or that view model cannot be looked up.
   */
  private static final class ViewModelCImpl extends TellarixApplication_HiltComponents.ViewModelC {
    /**
     * Providers rather than instances, so a view model is only constructed when a caller asks for
     * it, not when this scope is created.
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
     * Self reference kept as a field so it can be handed to SwitchingProvider alongside the parent
     * components, the same way those parents are passed.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Parent at application scope; singleton bindings needed by view models are taken from here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Parent at activity-retained scope; bindings that should outlive configuration changes but
     * not the application come from here.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Builds a new immutable map on every call. Each key is the fully qualified class name of the
     * view model, so a renamed or moved class needs its key string updated to match, or lookup by
     * name finds nothing. Guava's builder throws NullPointerException if any provider field is
     * still null, and throws IllegalArgumentException at build() if two entries share a key. So
     * this must run only after every provider field is assigned, and each name may appear once.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each Provider<SomeViewModel> is cast to the raw Provider type because Java generics are
      // invariant: Provider<SomeViewModel> is not a Provider<ViewModel>. The cast is unchecked,
      // but each provider still yields a ViewModel subtype. Entries follow alphabetical order of
      // the simple class name, matching the field order above.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builder().put("velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel", ((Provider) acknowledgementsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel", ((Provider) addBottleViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel", ((Provider) addLiquidViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel", ((Provider) allChallengesViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel", ((Provider) allFriendsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel", ((Provider) bottlesViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel", ((Provider) calendarViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel", ((Provider) challengeDetailViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel", ((Provider) dayMonthViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel", ((Provider) drinkListViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel", ((Provider) drinkLogBottomSheetViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel", ((Provider) drinkLogViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel", ((Provider) drinkRemindersViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel", ((Provider) friendViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel", ((Provider) glowReminderViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel", ((Provider) glowStudioListViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel", ((Provider) glowStudioViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel", ((Provider) goalHistoryLogViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel", ((Provider) historyBreakdownDetailViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel", ((Provider) historyDayViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel", ((Provider) historyMonthViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel", ((Provider) homeInnerViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel", ((Provider) homeMonthViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel", ((Provider) hydrationScoreViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel", ((Provider) liquidInfoViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel", ((Provider) mainViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel", ((Provider) onboardGoalViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel", ((Provider) onboardParameterViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel", ((Provider) onboardViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel", ((Provider) onboardWakeSleepViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel", ((Provider) otaUpdateViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel", ((Provider) otherNotificationsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel", ((Provider) pairBottleViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel", ((Provider) profileViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel", ((Provider) secretSettingsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel", ((Provider) settingsAccountViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel", ((Provider) signupViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel", ((Provider) socialViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel", ((Provider) splashPageViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel", ((Provider) tapToTrackSizeSelectionViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel", ((Provider) userMessageViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build();
    }

    // Provider that picks which view model to build by its numeric id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Held so the chosen view model can be built with dependencies from application scope.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Held so dependencies from activity-retained scope are reachable when building.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * The owning view model scope. It is passed in rather than created, so every provider built
       * for one scope shares that same scope.
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects which view model this provider builds. Each provider field should get a distinct
       * id; two fields sharing an id would build the same type.
       */
      private final int id;

      /**
       * All four values are fixed at construction and never change, so one instance always builds
       * the same view model type from the same scopes.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
