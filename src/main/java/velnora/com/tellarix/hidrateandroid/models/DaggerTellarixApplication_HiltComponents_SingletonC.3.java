package velnora.com.tellarix.hidrateandroid.models;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel;
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.CoroutineDispatchersModule_ProvidesIoDispatcherFactory;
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
import velnora.com.tellarix.hidrateandroid.parse.ParseModule_ProvideParseUserFactory;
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
 * Container for the application's Hilt component implementations.
 */
public final class DaggerTellarixApplication_HiltComponents_SingletonC {
  /**
   * View-model component. It builds view models from the application-wide bindings plus a few
   * bindings of its own.
   */
  private static final class ViewModelCImpl extends TellarixApplication_HiltComponents.ViewModelC {
    /**
     * Self-reference handed to SwitchingProvider so it can reach helpers on this view-model
     * component, such as getFriendContentUseCase in cases 4 and 40.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Component holding the application-wide bindings. Every singletonCImpl.xxxProvider.get() in
     * the switch below reads from it.
     */
    private final SingletonCImpl singletonCImpl;

    // Builds the view model selected by id from the singleton and view-model scoped bindings.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Source of the shared bindings used by every case.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Source of view-model-level helpers. Only cases 4 and 40 use it.
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the view model class that get() builds. It is fixed for the life of this provider.
       */
      private final int id;

      /**
       * Returns a new instance on every call. Nothing here caches the result, so keeping one
       * instance per screen is up to the caller. The cast to T is unchecked: if the id does not
       * match the type the caller expects, no error is raised here. The mismatch shows up later as
       * a ClassCastException wherever the caller uses the result.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each id maps to exactly one view model class. The ids run from 0 to 44 without gaps and
        // follow the simple class names in alphabetical order. For example,
        // DrinkLogBottomSheetViewModel (10) sorts before DrinkLogViewModel (11), and
        // HomeInnerViewModel (21) before HomeViewModel (23). The id passed in at construction is
        // the only link between a provider and its class. Renumbering a case without matching the
        // ids that providers are created with would hand out the wrong view model.
        switch (id) {
          case 0: // velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel 
          // The IO dispatcher comes from a static module call on each construction, not from a
          // provider field. Whatever that call returns at this moment is what gets passed in.
          return (T) new AcknowledgementsViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 1: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel 
          // provideParseUser is read when the view model is built. This provider never re-reads it
          // later, so a view model created earlier keeps the value from its own creation time.
          return (T) new AddBottleViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 2: // velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel 
          // Arguments are positional and must follow the constructor's parameter order exactly.
          // Case 2 passes eight, mixing provider lookups with static module calls.
          return (T) new AddLiquidViewModel(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.addUpdateSipUseCaseProvider.get(), singletonCImpl.sipRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.billingRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 3: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel 
          return (T) new AllChallengesViewModel(singletonCImpl.socialServiceManagerProvider.get());

          case 4: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel 
          // getFriendContentUseCase comes from this view-model component, not from the singleton
          // component. Case 40 makes the same call with the arguments in the opposite order.
          return (T) new AllFriendsViewModel(viewModelCImpl.getFriendContentUseCase(), singletonCImpl.socialServiceManagerProvider.get());

          case 5: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel 
          // The Application instance is obtained through provideApplication with the singleton
          // component's applicationContextModule. This case passes twelve arguments, so their
          // order has to track the constructor exactly.
          return (T) new BottlesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.bottleConnectionStatusObserverProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.firmwareLifecycleOwnerProvider.get(), singletonCImpl.glowStudioLauncherProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.trophyAnalyticsManagerProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 6: // velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel 
          return (T) new CalendarViewModel(singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 7: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel 
          return (T) new ChallengeDetailViewModel(singletonCImpl.socialServiceManagerProvider.get());

          case 8: // velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel 
          return (T) new DayMonthViewModel(singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 9: // velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel 
          return (T) new DrinkListViewModel(singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.provideParseConfigProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), singletonCImpl.billingRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 10: // velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel 
          return (T) new DrinkLogBottomSheetViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 11: // velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel 
          // getSipsForDateUseCase is a method on the singleton component, not a Provider field.
          // Case 19 uses it the same way.
          return (T) new DrinkLogViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.drinkLogRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.getSipsForDateUseCase(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.genericConfigCheckProvider.get(), singletonCImpl.billingRepositoryProvider.get());

          case 12: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel 
          return (T) new DrinkRemindersViewModel(ParseModule_ProvideParseUserFactory.provideParseUser());

          case 13: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel 
          // Takes no dependencies. Case 30 is the same.
          return (T) new FriendViewModel();

          case 14: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel 
          // The BLE connection manager is passed before the connect coordinator here and in cases
          // 5, 15 and 34.
          return (T) new GlowReminderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get());

          case 15: // velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel 
          return (T) new GlowStudioListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.glowStudioServiceManagerProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.trophyAnalyticsManagerProvider.get());

          case 16: // velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel 
          return (T) new GlowStudioViewModel(singletonCImpl.glowStudioServiceManagerProvider.get());

          case 17: // velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel 
          return (T) new GoalHistoryLogViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.dayRepositoryProvider.get());

          case 18: // velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel 
          return (T) new HistoryBreakdownDetailViewModel(singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 19: // velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel 
          return (T) new HistoryDayViewModel(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.getSipsForDateUseCase(), singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 20: // velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel 
          return (T) new HistoryMonthViewModel(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 21: // velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel 
          return (T) new HomeInnerViewModel(singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.bottleConnectionStatusObserverProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 22: // velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel 
          // Eleven arguments, the most of any case. The IO dispatcher comes last.
          return (T) new HomeMonthViewModel(singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.bottleConnectionStatusObserverProvider.get(), singletonCImpl.firmwareLifecycleOwnerProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.awardRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 23: // velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 24: // velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel 
          return (T) new HydrationScoreViewModel(singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 25: // velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel 
          return (T) new LiquidInfoViewModel(singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get());

          case 26: // velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.tellarixServiceManagerProvider.get());

          case 27: // velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.bottleExistUseCaseProvider.get(), singletonCImpl.addUpdateSipUseCaseProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.locationRepositoryProvider.get());

          case 28: // velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel 
          return (T) new OnboardGoalViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.tellarixServiceManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 29: // velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel 
          return (T) new OnboardParameterViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.tellarixServiceManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 30: // velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel 
          return (T) new OnboardViewModel();

          case 31: // velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel 
          return (T) new OnboardWakeSleepViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 32: // velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel 
          // Here the coordinator comes before the connection manager, the reverse of cases 5, 14,
          // 15 and 34. The order follows each constructor, not a shared convention.
          return (T) new OtaUpdateViewModel(singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get());

          case 33: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel 
          return (T) new OtherNotificationsViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 34: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel 
          // The Parse user is the last argument in this case, after the application and the
          // dispatcher.
          return (T) new PairBottleViewModel(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 35: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel 
          // The Application is the seventh of nine arguments in this case.
          return (T) new ProfileViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.fitbitUtilsProvider.get(), singletonCImpl.withingsUtilsProvider.get());

          case 36: // velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel 
          return (T) new SecretSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.firmwareServiceManagerProvider.get());

          case 37: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel 
          return (T) new SettingsAccountViewModel(singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 38: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel 
          return (T) new SettingsViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 39: // velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel 
          return (T) new SignupViewModel(singletonCImpl.tellarixServiceManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 40: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel 
          // The same use-case helper as case 4, but here it comes after the social service
          // manager.
          return (T) new SocialViewModel(singletonCImpl.socialServiceManagerProvider.get(), viewModelCImpl.getFriendContentUseCase());

          case 41: // velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel 
          return (T) new SplashPageViewModel(singletonCImpl.billingRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 42: // velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel 
          return (T) new TapToTrackSizeSelectionViewModel(singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.provideDatabaseProvider.get());

          case 43: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel 
          // The dispatcher comes first here, unlike most cases, which put it last.
          return (T) new UserMessageViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.changeBottleGlowUseCaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.googleApiManagerProvider.get());

          case 44: // velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel 
          return (T) new WelcomeViewModel(singletonCImpl.tellarixServiceManagerProvider.get());

          // An id outside 0 to 44 is not caught when the provider is constructed. It is only
          // detected here, on the first get() call. The offending id is carried in the
          // AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }

  }
}
