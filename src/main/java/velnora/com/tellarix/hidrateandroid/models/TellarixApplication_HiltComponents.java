/*
 * Declares the Hilt component tree for the app as nested Dagger component types. SingletonC is the
 * root; the builder modules at the end attach each child: ActivityRetainedC and ServiceC under it,
 * ActivityC and ViewModelC under ActivityRetainedC, FragmentC and ViewC under ActivityC, and
 * ViewWithFragmentC under FragmentC. Each component lists in its implements clause the injector
 * interfaces for the classes it injects, so a class can only be injected by the component that
 * names its injector. View model modules are split: KeyModule entries go in ActivityRetainedC and
 * BindsModule entries go in ViewModelC.
 */
package velnora.com.tellarix.hidrateandroid.models;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.tellarix.location.LocationModule;
import com.tellarix.networking.DebugNetworkingModule;
import com.tellarix.networking.NetworkModule;
import com.tellarix.networking.UserAuthModule;
import com.tellarix.persistence.DatabaseModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import velnora.com.tellarix.ParseConfigModule;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ble.BleOneTimeSyncWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncService_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.CoroutineDispatchersModule;
import velnora.com.tellarix.hidrateandroid.di.AnalyticsModule;
import velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments.AddBottleFragmentSelectBottleVersion_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentEmpty_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentFill_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentPrompt_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.DeprecatedSettingsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateBestPracticesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateEmptyFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateFillFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.FirmwareUpdateFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreDetailFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.PersonalParameterFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsAddBottleFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsConnectToAppsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsGoalFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsMoreFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsPersonalInfoFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRemindersFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account.AccountComposeFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.BottleRemindersFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowRemindersFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundRemindersFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.ReminderMenuFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsBottomSheetFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageContentFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.BottleCalibrateFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.TapBottleBestPracticesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesDetailsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.FriendsTrophiesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.SortedFriendsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.glowStudio.onboarding.GlowStudioOnBoardingFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibUIFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.goal.detail.GoalHistoryViewAllFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandlingModule;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule;
import velnora.com.tellarix.hidrateandroid.parse.PushBroadcastReceiver_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidgetWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidgetWorker_HiltModule;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.tapToTrack.AddTapToTrackBottleFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BestPracticesTapToTrackFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleTypeSelectionFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications.OnboardNotificationsFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather.OnboardWeatherFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel_HiltModules;
import velnora.com.tellarix.hidrateandroid.ui.login.splash.LoginSignupFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.views.PersonalBottleFragment_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView_GeneratedInjector;
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment_GeneratedInjector;

import javax.inject.Singleton;

/**
 * The Hilt components of the application and the modules that bind their builders.
 */
public final class TellarixApplication_HiltComponents {
  /**
   * The private constructor stops anyone from creating an instance. The outer class has no state
   * and no methods of its own. It only groups the nested component, builder and module types so
   * Dagger can read them from one place and the Hilt runtime can find them by name. Adding
   * instance members here would have no effect on injection.
   */
  private TellarixApplication_HiltComponents() {
  }

  /**
   * A component for a {@link android.view.View} attached to a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A builder of {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component for a {@link androidx.fragment.app.Fragment}.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment}.
       */
      SecretSettingsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments.AddBottleFragmentSelectBottleVersion}.
       */
      AddBottleFragmentSelectBottleVersion_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.DeprecatedSettingsFragment}.
       */
      DeprecatedSettingsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment}.
       */
      BottleMoreDialogFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateBestPracticesFragment}.
       */
      CalibrateBestPracticesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateEmptyFragment}.
       */
      CalibrateEmptyFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateFillFragment}.
       */
      CalibrateFillFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment}.
       */
      CalibrateStartFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment}.
       */
      OtaUpdateFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment}.
       */
      HomeFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreDetailFragment}.
       */
      HydrationScoreDetailFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsAddBottleFragment}.
       */
      SettingsAddBottleFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsConnectToAppsFragment}.
       */
      SettingsConnectToAppsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsGoalFragment}.
       */
      SettingsGoalFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsMoreFragment}.
       */
      SettingsMoreFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsPersonalInfoFragment}.
       */
      SettingsPersonalInfoFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRemindersFragment}.
       */
      SettingsRemindersFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountFragment}.
       */
      SettingsAccountFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment}.
       */
      FriendFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account.AccountComposeFragment}.
       */
      AccountComposeFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment}.
       */
      ProfileComposeFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersFragment}.
       */
      DrinkRemindersFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowRemindersFragment}.
       */
      GlowRemindersFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.ReminderMenuFragment}.
       */
      ReminderMenuFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsFragment}.
       */
      OtherNotificationsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment}.
       */
      SettingsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageContentFragment}.
       */
      SplashPageContentFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment}.
       */
      SplashPageFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.BottleCalibrateFragment}.
       */
      BottleCalibrateFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment}.
       */
      ProfileBottlesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment}.
       */
      SocialRewardsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment}.
       */
      AddBottleFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.TapBottleBestPracticesFragment}.
       */
      TapBottleBestPracticesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesDetailsFragment}.
       */
      BottlesDetailsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment}.
       */
      BottlesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment}.
       */
      PairBottleFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerFragment}.
       */
      HomeInnerFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.social.FriendsTrophiesFragment}.
       */
      FriendsTrophiesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesFragment}.
       */
      AllChallengesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment}.
       */
      ChallengeDetailFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.SortedFriendsFragment}.
       */
      SortedFriendsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment}.
       */
      SocialFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment}.
       */
      TrophyDetailsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment}.
       */
      GlowStudioFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment}.
       */
      GlowStudioListFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.glowStudio.onboarding.GlowStudioOnBoardingFragment}.
       */
      GlowStudioOnBoardingFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailFragment}.
       */
      HistoryBreakdownDetailFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment}.
       */
      CalendarBottomSheetFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.history.goal.detail.GoalHistoryViewAllFragment}.
       */
      GoalHistoryViewAllFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment}.
       */
      DayMonthPagerFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment}.
       */
      DrinkLogViewAllFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment}.
       */
      HomeHistoryMonthComposeFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.tapToTrack.AddTapToTrackBottleFragment}.
       */
      AddTapToTrackBottleFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.tapToTrack.BestPracticesTapToTrackFragment}.
       */
      BestPracticesTapToTrackFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.tapToTrack.BottleTypeSelectionFragment}.
       */
      BottleTypeSelectionFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionFragment}.
       */
      TapToTrackSizeSelectionFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsFragment}.
       */
      AcknowledgementsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment}.
       */
      AddLiquidFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment}.
       */
      DrinkListFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment}.
       */
      LiquidInfoFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment}.
       */
      QuickAddFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.login.LoginFragment}.
       */
      LoginFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment}.
       */
      OnboardGoalFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment}.
       */
      OnboardIntroFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications.OnboardNotificationsFragment}.
       */
      OnboardNotificationsFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterFragment}.
       */
      OnboardParameterFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment}.
       */
      OnboardWakeSleepFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather.OnboardWeatherFragment}.
       */
      OnboardWeatherFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupFragment}.
       */
      SignupFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.splash.LoginSignupFragment}.
       */
      LoginSignupFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment}.
       */
      LiquidListBottomSheetDialogFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.views.PersonalBottleFragment}.
       */
      PersonalBottleFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment}.
       */
      WallpaperFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentEmpty}.
       */
      CalibrateFragmentEmpty_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentFill}.
       */
      CalibrateFragmentFill_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentPrompt}.
       */
      CalibrateFragmentPrompt_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse}.
       */
      CalibrateFragmentProperUse_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize}.
       */
      CalibrateFragmentSelectBottleSize_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.FirmwareUpdateFragment}.
       */
      FirmwareUpdateFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.PersonalParameterFragment}.
       */
      PersonalParameterFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.BottleRemindersFragment}.
       */
      BottleRemindersFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundRemindersFragment}.
       */
      SoundRemindersFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsBottomSheetFragment}.
       */
      ChallengeDetailsBottomSheetFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.social.shared.SocialFragment}.
       */
      velnora.com.tellarix.hidrateandroid.fragments.social.shared.SocialFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorFragment}.
       */
      ChangeBottleColorFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesFragment}.
       */
      TrophiesFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioFragment}.
       */
      velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioFragment_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibUIFragment}.
       */
      GlowLibUIFragment_GeneratedInjector {
    /**
     * A builder of {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component for a {@link android.view.View}.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.views.BottleStatusCell}.
       */
      BottleStatusCell_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell}.
       */
      NFCBottleStatusCell_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView}.
       */
      TrophyShowcaseView_GeneratedInjector {
    /**
     * A builder of {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the production of a {@link androidx.lifecycle.ViewModel}.
   */
  @Subcomponent(
      modules = {
          AcknowledgementsViewModel_HiltModules.BindsModule.class,
          AddBottleViewModel_HiltModules.BindsModule.class,
          AddLiquidViewModel_HiltModules.BindsModule.class,
          AllChallengesViewModel_HiltModules.BindsModule.class,
          AllFriendsViewModel_HiltModules.BindsModule.class,
          BottlesViewModel_HiltModules.BindsModule.class,
          CalendarViewModel_HiltModules.BindsModule.class,
          ChallengeDetailViewModel_HiltModules.BindsModule.class,
          DayMonthViewModel_HiltModules.BindsModule.class,
          DrinkListViewModel_HiltModules.BindsModule.class,
          DrinkLogBottomSheetViewModel_HiltModules.BindsModule.class,
          DrinkLogViewModel_HiltModules.BindsModule.class,
          DrinkRemindersViewModel_HiltModules.BindsModule.class,
          FriendViewModel_HiltModules.BindsModule.class,
          GlowReminderViewModel_HiltModules.BindsModule.class,
          GlowStudioListViewModel_HiltModules.BindsModule.class,
          GlowStudioViewModel_HiltModules.BindsModule.class,
          GoalHistoryLogViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryBreakdownDetailViewModel_HiltModules.BindsModule.class,
          HistoryDayViewModel_HiltModules.BindsModule.class,
          HistoryMonthViewModel_HiltModules.BindsModule.class,
          HomeInnerViewModel_HiltModules.BindsModule.class,
          HomeMonthViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HydrationScoreViewModel_HiltModules.BindsModule.class,
          LiquidInfoViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          OnboardGoalViewModel_HiltModules.BindsModule.class,
          OnboardParameterViewModel_HiltModules.BindsModule.class,
          OnboardViewModel_HiltModules.BindsModule.class,
          OnboardWakeSleepViewModel_HiltModules.BindsModule.class,
          OtaUpdateViewModel_HiltModules.BindsModule.class,
          OtherNotificationsViewModel_HiltModules.BindsModule.class,
          PairBottleViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SecretSettingsViewModel_HiltModules.BindsModule.class,
          SettingsAccountViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignupViewModel_HiltModules.BindsModule.class,
          SocialViewModel_HiltModules.BindsModule.class,
          SplashPageViewModel_HiltModules.BindsModule.class,
          TapToTrackSizeSelectionViewModel_HiltModules.BindsModule.class,
          UserMessageViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          ChallengeDetailsViewModel_HiltModules.BindsModule.class,
          ChangeBottleColorViewModel_HiltModules.BindsModule.class,
          GlowLibViewModel_HiltModules.BindsModule.class,
          velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel_HiltModules.BindsModule.class,
          velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel_HiltModules.BindsModule.class,
          SoundReminderViewModel_HiltModules.BindsModule.class,
          TrophiesViewModel_HiltModules.BindsModule.class,
          UpdateBottleViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component for an {@link android.app.Activity}.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.activities.main.MainActivity}.
       */
      MainActivity_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity}.
       */
      LoginSignupActivity_GeneratedInjector {
    /**
     * A builder of {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component that outlives configuration changes of an {@link android.app.Activity}.
   */
  @Subcomponent(
      modules = {
          AcknowledgementsViewModel_HiltModules.KeyModule.class,
          AddBottleViewModel_HiltModules.KeyModule.class,
          AddLiquidViewModel_HiltModules.KeyModule.class,
          AllChallengesViewModel_HiltModules.KeyModule.class,
          AllFriendsViewModel_HiltModules.KeyModule.class,
          BottlesViewModel_HiltModules.KeyModule.class,
          CalendarViewModel_HiltModules.KeyModule.class,
          ChallengeDetailViewModel_HiltModules.KeyModule.class,
          DayMonthViewModel_HiltModules.KeyModule.class,
          DrinkListViewModel_HiltModules.KeyModule.class,
          DrinkLogBottomSheetViewModel_HiltModules.KeyModule.class,
          DrinkLogViewModel_HiltModules.KeyModule.class,
          DrinkRemindersViewModel_HiltModules.KeyModule.class,
          FriendViewModel_HiltModules.KeyModule.class,
          GlowReminderViewModel_HiltModules.KeyModule.class,
          GlowStudioListViewModel_HiltModules.KeyModule.class,
          GlowStudioViewModel_HiltModules.KeyModule.class,
          GoalHistoryLogViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HistoryBreakdownDetailViewModel_HiltModules.KeyModule.class,
          HistoryDayViewModel_HiltModules.KeyModule.class,
          HistoryMonthViewModel_HiltModules.KeyModule.class,
          HomeInnerViewModel_HiltModules.KeyModule.class,
          HomeMonthViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HydrationScoreViewModel_HiltModules.KeyModule.class,
          LiquidInfoViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          OnboardGoalViewModel_HiltModules.KeyModule.class,
          OnboardParameterViewModel_HiltModules.KeyModule.class,
          OnboardViewModel_HiltModules.KeyModule.class,
          OnboardWakeSleepViewModel_HiltModules.KeyModule.class,
          OtaUpdateViewModel_HiltModules.KeyModule.class,
          OtherNotificationsViewModel_HiltModules.KeyModule.class,
          PairBottleViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SecretSettingsViewModel_HiltModules.KeyModule.class,
          SettingsAccountViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignupViewModel_HiltModules.KeyModule.class,
          SocialViewModel_HiltModules.KeyModule.class,
          SplashPageViewModel_HiltModules.KeyModule.class,
          TapToTrackSizeSelectionViewModel_HiltModules.KeyModule.class,
          UserAuthModule.class,
          UserMessageViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          ChallengeDetailsViewModel_HiltModules.KeyModule.class,
          ChangeBottleColorViewModel_HiltModules.KeyModule.class,
          GlowLibViewModel_HiltModules.KeyModule.class,
          velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel_HiltModules.KeyModule.class,
          velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel_HiltModules.KeyModule.class,
          SoundReminderViewModel_HiltModules.KeyModule.class,
          TrophiesViewModel_HiltModules.KeyModule.class,
          UpdateBottleViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component for an {@link android.app.Service}.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.ble.BleSyncService}.
       */
      BleSyncService_GeneratedInjector {
    /**
     * A builder of {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          AnalyticsModule.class,
          ApplicationContextModule.class,
          BleOneTimeSyncWorker_HiltModule.class,
          BlePeriodicSyncServiceWorker_HiltModule.class,
          BleSyncWorker_HiltModule.class,
          CoroutineDispatchersModule.class,
          DailyGoalWidgetWorker_HiltModule.class,
          DrinkLogWidgetWorker_HiltModule.class,
          QuickAddWidgetWorker_HiltModule.class,
          WeeklyGoalsWidgetWorker_HiltModule.class,
          DatabaseModule.class,
          DebugNetworkingModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LocationModule.class,
          NetworkModule.class,
          ParseConfigModule.class,
          ParseErrorHandlingModule.class,
          ParseModule.class,
          RxBleClientModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.models.TellarixApplication}.
       */
      TellarixApplication_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.parse.PushBroadcastReceiver}.
       */
      PushBroadcastReceiver_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget}.
       */
      DailyGoalWidget_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver}.
       */
      DrinkLogWidgetReceiver_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver}.
       */
      QuickAddWidgetReceiver_GeneratedInjector,
      /**
       * Injects members into {@link velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget}.
       */
      WeeklyGoalsWidget_GeneratedInjector {
  }

  /**
   * Installing this module makes ViewWithFragmentC a child of whichever component lists it, and in
   * this class that is FragmentC alone. Because of that, a view-with-fragment component can see
   * every binding of the fragment, activity, activity-retained and singleton components above it.
   * A view injected this way gets its fragment from the fragment component that builds it, so each
   * one is tied to exactly one fragment instance. If this module were dropped from FragmentC's
   * module list, ViewWithFragmentC.Builder would no longer be bound anywhere and the entry point
   * that FragmentC implements would fail at build time.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Declares FragmentC as a child of the component that installs this module, which here is
   * ActivityC. So every FragmentC is built inside one ActivityC and sees that activity's bindings
   * as well as the retained and singleton bindings above it. FragmentC in turn installs
   * ViewWithFragmentCBuilderModule, giving a chain of four builder steps from the root to a view
   * inside a fragment: singleton to activity-retained, to activity, to fragment, to
   * view-with-fragment. Every fragment injector listed on FragmentC depends on this link being
   * present.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC, the only component in this class that installs this module.
   * ViewC adds no modules of its own, so a plain view injected through it, such as one of the
   * three status and showcase views named on ViewC, only gets bindings from the activity and its
   * ancestors. This differs from ViewWithFragmentC, which hangs under FragmentC and so also sees
   * fragment bindings. Moving a view's injector between ViewC and ViewWithFragmentC changes which
   * bindings it can reach.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC implements ViewComponentManager.ViewComponentBuilderEntryPoint, which needs a
     * binding of the general ViewComponentBuilder type. This alias points that type at
     * ViewC.Builder, the builder made available by the subcomponents attribute of this module.
     * Hilt's view component manager then uses the builder to make a ViewC for a view attached
     * straight to an activity. Removing this line leaves the entry point without a binding and
     * Dagger fails the build.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installs ViewModelC as a child of ActivityRetainedC, so a view model component is built from
   * the retained component, not from the activity component. Its bindings can therefore come from
   * the retained and singleton components but never from ActivityC or FragmentC, which lets a view
   * model live across configuration changes without pointing at any one activity. ViewModelC
   * carries the BindsModule of each view model listed on it; the matching KeyModule entries sit on
   * ActivityRetainedC, and a view model needs both halves to be built by Hilt.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Declares ActivityC as a child of ActivityRetainedC, the only component in this class that
   * installs this module. An activity component is thus built from a retained component, and the
   * retained component is the one kept across configuration changes. ActivityC then installs
   * FragmentCBuilderModule and ViewCBuilderModule, so fragments and plain views are built below
   * it. The two activity injectors named on ActivityC can only be used once this link and the
   * retained component above it exist.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, the root component. Everything built for a
   * screen passes through the retained component first: it holds the KeyModule entry of each
   * listed view model plus UserAuthModule and the retained lifecycle module, and it installs the
   * builders for ActivityC and ViewModelC. A binding placed in a module here is shared by the
   * activity, fragment, view and view model components below it, but not by ServiceC, which sits
   * beside it under SingletonC.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Declares ServiceC as a direct child of SingletonC. ServiceC adds no modules, so a service
   * injected through it, such as the sync service named on ServiceC, sees only singleton bindings.
   * It gets none of the bindings held in ActivityRetainedC, for example UserAuthModule or the view
   * model keys, because those components sit on a separate branch under the root. A binding that a
   * service needs must therefore be installed in SingletonC or in ServiceC itself.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Hilt's service component manager gets its builder through the
     * ServiceComponentBuilderEntryPoint that SingletonC implements, and that entry point is typed
     * on the general ServiceComponentBuilder interface. This alias points that type at
     * ServiceC.Builder. If it were removed, SingletonC would expose an entry point with no binding
     * behind it, and Dagger would report the missing binding and stop the build.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
