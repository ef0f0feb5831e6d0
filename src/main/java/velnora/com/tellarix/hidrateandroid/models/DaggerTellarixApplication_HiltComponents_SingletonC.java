/*
 * Builds the app's Dagger/Hilt object graph. A root singleton component is made once from three
 * module instances, with child components for retained activity state, activities, fragments,
 * views, view models and services; each child is made by its own builder and holds its parents. A
 * dependency comes either from a static provider call or from a provider field whose
 * SwitchingProvider picks what to construct by an integer id. That field is wrapped in DoubleCheck
 * or SingleCheck when one shared instance is wanted. Children reach the shared repositories,
 * network managers and BLE managers through their singletonCImpl reference. Entry points get their
 * fields set in inject methods, and view models and workers come from class-keyed and name-keyed
 * maps.
 */
package velnora.com.tellarix.hidrateandroid.models;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.parse.ParseConfig;
import com.polidea.rxandroidble2.RxBleClient;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.tellarix.iap.BillingRepository;
import com.tellarix.location.LocationLifecycleObserver;
import com.tellarix.location.LocationModule;
import com.tellarix.location.LocationModule_ProvidesLocationManagerFactory;
import com.tellarix.location.LocationRepository;
import com.tellarix.networking.AuthInterceptor;
import com.tellarix.networking.DebugNetworkingModule;
import com.tellarix.networking.FitbitService;
import com.tellarix.networking.FlipperInitializer;
import com.tellarix.networking.GoogleApiService;
import com.tellarix.networking.NetworkFactory;
import com.tellarix.networking.NetworkModule_Companion_FitbitServiceFactory;
import com.tellarix.networking.NetworkModule_Companion_GoogleApiServiceFactory;
import com.tellarix.networking.NetworkModule_Companion_ProvideGenericParseErrorJsonAdapterFactory;
import com.tellarix.networking.NetworkModule_Companion_ProvideHttpCacheFactory;
import com.tellarix.networking.NetworkModule_Companion_ProvideMoshiFactory;
import com.tellarix.networking.NetworkModule_Companion_TellarixServiceFactory;
import com.tellarix.networking.TellarixService;
import com.tellarix.networking.managers.FirmwareServiceManager;
import com.tellarix.networking.managers.FitBitServiceManager;
import com.tellarix.networking.managers.GlowStudioServiceManager;
import com.tellarix.networking.managers.GoogleApiManager;
import com.tellarix.networking.managers.LiquidServiceManager;
import com.tellarix.networking.managers.SocialServiceManager;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.managers.UserSettingsServiceManager;
import com.tellarix.networking.models.GenericParseError;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.CurrentUserProvider;
import com.tellarix.persistence.DatabaseModule;
import com.tellarix.persistence.DatabaseModule_ProvideDatabaseFactory;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.DrinkLogRepository;
import com.tellarix.persistence.GetSipsForDateUseCase;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.GroupManagerLifecycleOwner;
import velnora.com.tellarix.ParseConfigModule;
import velnora.com.tellarix.ParseConfigModule_ProvideParseConfigFactory;
import velnora.com.tellarix.ParseConfigModule_ProvideParseConfigRepositoryFactory;
import velnora.com.tellarix.ParseConfigRepository;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity_MembersInjector;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel;
import velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.activities.secret.FirmwareUpdateViewModel;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.ble.BleOneTimeSyncWorker;
import velnora.com.tellarix.hidrateandroid.ble.BleOneTimeSyncWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker;
import velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncLifecycleObserver;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncService;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncService_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator_Factory;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.CoroutineDispatchersModule;
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.CoroutineDispatchersModule_ProvidesIoDispatcherFactory;
import velnora.com.tellarix.hidrateandroid.di.AnalyticsModule;
import velnora.com.tellarix.hidrateandroid.di.AnalyticsModule_ProvidesAnalyticsManagerFactory;
import velnora.com.tellarix.hidrateandroid.facebook.GetTellarixFriendsFromFacebookFriendsUseCase;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments.AddBottleFragmentSelectBottleVersion;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateHCSipsUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipsUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentEmpty;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentEmpty_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentFill;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentFill_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentPrompt;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentPrompt_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentProperUse_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize;
import velnora.com.tellarix.hidrateandroid.fragments.Calibrate.CalibrateFragmentSelectBottleSize_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.ChangeBottleGlowUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.DeprecatedSettingsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.DeprecatedSettingsFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateDaysUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateBestPracticesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateBestPracticesFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateEmptyFragment;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateEmptyFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateFillFragment;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateFillFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.FirmwareUpdateFragment;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreDetailFragment;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreDetailFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.PersonalParameterFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsAddBottleFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsAddBottleFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsConnectToAppsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsGoalFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsGoalFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsMoreFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsMoreFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsPersonalInfoFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsPersonalInfoFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsRemindersFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account.AccountComposeFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account.AccountComposeFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.BottleRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.BottleRemindersFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundRemindersFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.ReminderMenuFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.ReminderMenuFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsBottomSheetFragment;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageContentFragment;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageContentFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.BottleCalibrateFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.BottleCalibrateFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.SocialRewardsFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle.TapBottleBestPracticesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesDetailsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.FriendsTrophiesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.FriendsTrophiesFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.GetFriendContentUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.SortedFriendsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailShareGenerator;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailsFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel;
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.glowStudio.onboarding.GlowStudioOnBoardingFragment;
import velnora.com.tellarix.hidrateandroid.glowStudio.onboarding.GlowStudioOnBoardingFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibUIFragment;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailFragment;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel;
import velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarBottomSheetFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel;
import velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel;
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel;
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.goal.detail.GoalHistoryViewAllFragment;
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel;
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthPagerFragment;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment;
import velnora.com.tellarix.hidrateandroid.history.log.detail.DrinkLogViewAllFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel;
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel;
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment;
import velnora.com.tellarix.hidrateandroid.history.month.HomeHistoryMonthComposeFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.parse.MakeItGlowUseCase;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandlingModule;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule_ProvideParseUserFactory;
import velnora.com.tellarix.hidrateandroid.parse.ParseModule_ProvideUserSessionTokenFromParseFactory;
import velnora.com.tellarix.hidrateandroid.parse.PushBroadcastReceiver;
import velnora.com.tellarix.hidrateandroid.parse.PushBroadcastReceiver_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidgetWorker;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidgetWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetWorker;
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver_MembersInjector;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetWorker;
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidgetWorker;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidgetWorker_AssistedFactory;
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget_MembersInjector;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;
import velnora.com.tellarix.hidrateandroid.settings.UserSettingsLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.tapToTrack.AddTapToTrackBottleFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BestPracticesTapToTrackFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleExistUseCase;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleTypeSelectionFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionFragment;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel;
import velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsFragment;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel;
import velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel;
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel;
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel;
import velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment;
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro.OnboardIntroFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications.OnboardNotificationsFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather.OnboardWeatherFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupFragment;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel;
import velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel_HiltModules_KeyModule_ProvideFactory;
import velnora.com.tellarix.hidrateandroid.ui.login.splash.LoginSignupFragment;
import velnora.com.tellarix.hidrateandroid.utils.HealthConnectIntegration;
import velnora.com.tellarix.hidrateandroid.utils.WearableManager;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.ThirdPartyIntegrationIntegrityCheckUseCase;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment;
import velnora.com.tellarix.hidrateandroid.views.LiquidListBottomSheetDialogFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell;
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.PersonalBottleFragment;
import velnora.com.tellarix.hidrateandroid.views.PersonalBottleFragment_MembersInjector;
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView;
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView_MembersInjector;
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment;
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperFragment_MembersInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;

/**
 * Only builder() is reachable from outside: the constructor is private and the class has no
 * instance state, so it only contains the builders and component implementations nested in it. A
 * usable graph is the SingletonCImpl that Builder.build() returns, and every child component below
 * is reached from there through builder methods.
 */
public final class DaggerTellarixApplication_HiltComponents_SingletonC {
  private DaggerTellarixApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder each time, with all three kept module fields null. Calling build() on it
   * straight away fails, because ApplicationContextModule has no default; the other two modules
   * get default instances inside build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keeps only the three modules whose instances bindings read. The AnalyticsModule and
   * ParseConfigModule instances are passed into their provider factories, and
   * ApplicationContextModule is where every context and Application argument comes from. The other
   * setters null-check their argument and drop it, because those modules' bindings are reached
   * through static factory calls that take no module instance. build() writes its defaults back
   * into these fields, so a second build() on the same Builder reuses the same module objects.
   */
  public static final class Builder {
    /**
     * Stays null unless analyticsModule() is called, and build() then substitutes new
     * AnalyticsModule(). Only case 37 of the singleton SwitchingProvider reads the stored
     * instance, so setting a configured module here changes only the AnalyticsManager binding.
     */
    private AnalyticsModule analyticsModule;

    /**
     * The one required module: build() throws IllegalStateException while it is null. Every
     * ApplicationContextModule_ProvideContextFactory and ProvideApplicationFactory call in the
     * graph reads this instance. It therefore decides the context given to the database, the BLE
     * client, the service managers and most use cases.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Defaults to new ParseConfigModule() in build() when unset. Cases 1 and 2 of the singleton
     * SwitchingProvider pass this instance to the ParseConfig and ParseConfigRepository factories.
     */
    private ParseConfigModule parseConfigModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails here
     * at the call site rather than later inside the graph. Returns this so setters chain, and a
     * second call replaces the first module.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Same null check and replacement rule as analyticsModule(), so a later call wins. Whatever
     * instance is stored last is the one every context lookup uses for the life of the graph.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The argument is null-checked and then discarded. The IO dispatcher is obtained through the
     * static CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), which
     * takes no module, so passing a customised module here has no effect on any view model.
     */
    @Deprecated
    public Builder coroutineDispatchersModule(CoroutineDispatchersModule coroutineDispatchersModule) {
      Preconditions.checkNotNull(coroutineDispatchersModule);
      return this;
    }

    /**
     * Discarded after the null check. The database comes from the static
     * DatabaseModule_ProvideDatabaseFactory.provideDatabase(context) in case 0, so a configured
     * DatabaseModule passed here is never consulted.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Discarded after the null check. Whatever is passed, NetworkFactory receives an empty
     * ImmutableSet of interceptors in case 42, and the application's debug interceptors are
     * injected as an empty set as well.
     */
    @Deprecated
    public Builder debugNetworkingModule(DebugNetworkingModule debugNetworkingModule) {
      Preconditions.checkNotNull(debugNetworkingModule);
      return this;
    }

    /**
     * Discarded after the null check; getDisableFragmentGetContextFix() returns an empty set
     * regardless of what is passed here.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Discarded after the null check. The worker factory comes from the static
     * WorkerFactoryModule_ProvideFactoryFactory.provideFactory, fed with the map built by
     * mapOfStringAndProviderOfWorkerAssistedFactoryOf().
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Discarded after the null check. LocationManager is built in case 38 by the static
     * LocationModule_ProvidesLocationManagerFactory from the application context alone.
     */
    @Deprecated
    public Builder locationModule(LocationModule locationModule) {
      Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * Unlike the discarded modules, this instance is stored and reaches the ParseConfig and
     * ParseConfigRepository factories. A configured ParseConfigModule set here therefore alters
     * both bindings.
     */
    public Builder parseConfigModule(ParseConfigModule parseConfigModule) {
      this.parseConfigModule = Preconditions.checkNotNull(parseConfigModule);
      return this;
    }

    /**
     * Discarded after the null check. The error-handling Intent is produced by a static factory
     * each time parseNetworkingErrorHandlingIntentIntent() runs, and it uses only the context.
     */
    @Deprecated
    public Builder parseErrorHandlingModule(ParseErrorHandlingModule parseErrorHandlingModule) {
      Preconditions.checkNotNull(parseErrorHandlingModule);
      return this;
    }

    /**
     * Discarded after the null check. The Parse user and session token are read through static
     * ParseModule factory calls at each injection point, so no module instance is involved.
     */
    @Deprecated
    public Builder parseModule(ParseModule parseModule) {
      Preconditions.checkNotNull(parseModule);
      return this;
    }

    /**
     * Discarded after the null check; RxBleClient is created in case 4 by a static factory call
     * that needs only the context.
     */
    @Deprecated
    public Builder rxBleClientModule(RxBleClientModule rxBleClientModule) {
      Preconditions.checkNotNull(rxBleClientModule);
      return this;
    }

    /**
     * Fills in the two optional modules, then requires the context module: checkBuilderRequirement
     * throws IllegalStateException naming ApplicationContextModule if it was never set. Example:
     * builder().build() creates a default AnalyticsModule and ParseConfigModule, then throws
     * before any SingletonCImpl exists. Each successful call creates an independent graph, so two
     * calls yield two separate sets of every double-checked singleton.
     */
    public TellarixApplication_HiltComponents.SingletonC build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (parseConfigModule == null) {
        this.parseConfigModule = new ParseConfigModule();
      }
      return new SingletonCImpl(analyticsModule, applicationContextModule, parseConfigModule);
    }
  }

  /**
   * Creates retained components under one SingletonCImpl. The SavedStateHandleHolder must be
   * supplied before build(), which otherwise throws IllegalStateException. Each
   * retainedComponentBuilder() call returns a fresh builder, so holders are not carried from one
   * retained component to another.
   */
  private static final class ActivityRetainedCBuilder implements TellarixApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects null with NullPointerException. Calling it again replaces the earlier holder, and
     * only the last one is handed to the new component.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Every call creates a new ActivityRetainedCImpl, each with its own cached
     * ActivityRetainedLifecycle, while all of them point at the same singleton parent.
     */
    @Override
    public TellarixApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Carries both ancestors into each ActivityCImpl. An activity, its fragments and its views
   * therefore resolve singletons from one SingletonCImpl and view models through one retained
   * component. The builder itself comes from ActivityRetainedCImpl.activityComponentBuilder().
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

    /**
     * Null is rejected here, and if activity() is never called, build() throws
     * IllegalStateException naming Activity.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Creates a new ActivityCImpl per call, with the parents that were fixed when this builder was
     * made.
     */
    @Override
    public TellarixApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Built by ActivityCImpl.fragmentComponentBuilder(), which passes that activity component as the
   * third parent; only the fragment is supplied afterwards. All three parents are final, so a
   * fragment component stays bound to the activity component it was requested from.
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

    /**
     * Same null rule as the other builders; build() throws IllegalStateException when no fragment
     * was set.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Returns a new FragmentCImpl for each fragment that asks for injection, so fragment
     * components are neither cached nor shared.
     */
    @Override
    public TellarixApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Comes from FragmentCImpl.viewWithFragmentComponentBuilder() and carries four ancestors. A view
   * placed inside a fragment is thus tied to that fragment's component as well as to its
   * activity's.
   */
  private static final class ViewWithFragmentCBuilder implements TellarixApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * The view must be non-null here, and build() checks that it was set at all.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Builds one ViewWithFragmentCImpl per call, and the view is passed through to the
     * constructor.
     */
    @Override
    public TellarixApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * For views attached directly to an activity: it carries three ancestors and produces a
   * ViewCImpl, whose inject methods fill view fields from singleton providers.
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

    /**
     * Null check, then chaining; a later call replaces the stored view.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException naming View if view() was skipped.
     */
    @Override
    public TellarixApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs a SavedStateHandle and a ViewModelLifecycle. It holds the singleton and retained
   * components but no activity component, so everything a view model receives comes from those two
   * levels.
   */
  private static final class ViewModelCBuilder implements TellarixApplication_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects a null handle with NullPointerException; a second call replaces the first handle.
     */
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

    /**
     * Checks the handle before the lifecycle, so when both are missing the IllegalStateException
     * names SavedStateHandle. Each build() produces a new ViewModelCImpl with 54 fresh providers.
     */
    @Override
    public TellarixApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components sit directly under the singleton component, with no activity or retained
   * parent, so a service reaches only singleton bindings. The Service itself must be set before
   * build().
   */
  private static final class ServiceCBuilder implements TellarixApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null check; a second call replaces the stored service.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException naming Service when it was never set; otherwise it returns a
     * new ServiceCImpl on each call.
     */
    @Override
    public TellarixApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view hosted in a fragment. It holds references to all four ancestors and
   * defines no inject methods of its own here; the views that have fields to fill are handled by
   * ViewCImpl.
   */
  private static final class ViewWithFragmentCImpl extends TellarixApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Only the ancestor references are kept, and construction resolves no bindings.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * One instance per fragment injection. Every injected value comes from singletonCImpl providers,
   * so fragments share scoped objects with the activity and with each other, while an unscoped
   * value such as GenericConfigCheck is new for each fragment. Methods with empty bodies serve
   * fragments that declare no injected fields: they satisfy the FragmentC interface and set
   * nothing.
   */
  private static final class FragmentCImpl extends TellarixApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      // The fragment itself is accepted but not kept, because no binding below reads it.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the owning activity component. View model requests from a fragment therefore
     * see the same key set, and a ViewModelCBuilder tied to the same retained component, as the
     * activity's own requests.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this component as the fragment parent; each call returns a new builder.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Nothing is set for this fragment. Any field it marks for injection would keep its default,
     * since only the calls written into these bodies assign values.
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
     * Inject methods that do work forward to a private method ending in 2. That method sets fields
     * through the fragment's MembersInjector and returns the same instance, and the public method
     * discards it.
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

    @Override
    public void injectSecretSettingsFragment(SecretSettingsFragment secretSettingsFragment) {
      injectSecretSettingsFragment2(secretSettingsFragment);
    }

    @Override
    public void injectDeprecatedSettingsFragment(DeprecatedSettingsFragment deprecatedSettingsFragment) {
      injectDeprecatedSettingsFragment2(deprecatedSettingsFragment);
    }

    @Override
    public void injectBottleMoreDialogFragment(BottleMoreDialogFragment bottleMoreDialogFragment) {
      injectBottleMoreDialogFragment2(bottleMoreDialogFragment);
    }

    @Override
    public void injectCalibrateBestPracticesFragment(CalibrateBestPracticesFragment calibrateBestPracticesFragment) {
      injectCalibrateBestPracticesFragment2(calibrateBestPracticesFragment);
    }

    @Override
    public void injectCalibrateEmptyFragment(CalibrateEmptyFragment calibrateEmptyFragment) {
      injectCalibrateEmptyFragment2(calibrateEmptyFragment);
    }

    @Override
    public void injectCalibrateFillFragment(CalibrateFillFragment calibrateFillFragment) {
      injectCalibrateFillFragment2(calibrateFillFragment);
    }

    @Override
    public void injectCalibrateStartFragment(CalibrateStartFragment calibrateStartFragment) {
      injectCalibrateStartFragment2(calibrateStartFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectHydrationScoreDetailFragment(HydrationScoreDetailFragment hydrationScoreDetailFragment) {
      injectHydrationScoreDetailFragment2(hydrationScoreDetailFragment);
    }

    @Override
    public void injectSettingsAddBottleFragment(SettingsAddBottleFragment settingsAddBottleFragment) {
      injectSettingsAddBottleFragment2(settingsAddBottleFragment);
    }

    /**
     * Empty, unlike the neighbouring settings screens, so this fragment receives no service
     * manager or goal use case from this component.
     */
    @Override
    public void injectSettingsConnectToAppsFragment(SettingsConnectToAppsFragment settingsConnectToAppsFragment) {
    }

    @Override
    public void injectSettingsGoalFragment(SettingsGoalFragment settingsGoalFragment) {
      injectSettingsGoalFragment2(settingsGoalFragment);
    }

    @Override
    public void injectSettingsMoreFragment(SettingsMoreFragment settingsMoreFragment) {
      injectSettingsMoreFragment2(settingsMoreFragment);
    }

    @Override
    public void injectSettingsPersonalInfoFragment(SettingsPersonalInfoFragment settingsPersonalInfoFragment) {
      injectSettingsPersonalInfoFragment2(settingsPersonalInfoFragment);
    }

    @Override
    public void injectSettingsRemindersFragment(SettingsRemindersFragment settingsRemindersFragment) {
      injectSettingsRemindersFragment2(settingsRemindersFragment);
    }

    @Override
    public void injectFriendFragment(FriendFragment friendFragment) {
      injectFriendFragment2(friendFragment);
    }

    @Override
    public void injectAccountComposeFragment(AccountComposeFragment accountComposeFragment) {
      injectAccountComposeFragment2(accountComposeFragment);
    }

    @Override
    public void injectProfileComposeFragment(ProfileComposeFragment profileComposeFragment) {
      injectProfileComposeFragment2(profileComposeFragment);
    }

    @Override
    public void injectReminderMenuFragment(ReminderMenuFragment reminderMenuFragment) {
      injectReminderMenuFragment2(reminderMenuFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectSplashPageContentFragment(SplashPageContentFragment splashPageContentFragment) {
      injectSplashPageContentFragment2(splashPageContentFragment);
    }

    @Override
    public void injectSplashPageFragment(SplashPageFragment splashPageFragment) {
      injectSplashPageFragment2(splashPageFragment);
    }

    @Override
    public void injectBottleCalibrateFragment(BottleCalibrateFragment bottleCalibrateFragment) {
      injectBottleCalibrateFragment2(bottleCalibrateFragment);
    }

    @Override
    public void injectProfileBottlesFragment(ProfileBottlesFragment profileBottlesFragment) {
      injectProfileBottlesFragment2(profileBottlesFragment);
    }

    @Override
    public void injectSocialRewardsFragment(SocialRewardsFragment socialRewardsFragment) {
      injectSocialRewardsFragment2(socialRewardsFragment);
    }

    @Override
    public void injectBottlesFragment(BottlesFragment bottlesFragment) {
      injectBottlesFragment2(bottlesFragment);
    }

    @Override
    public void injectPairBottleFragment(PairBottleFragment pairBottleFragment) {
      injectPairBottleFragment2(pairBottleFragment);
    }

    @Override
    public void injectHomeInnerFragment(HomeInnerFragment homeInnerFragment) {
      injectHomeInnerFragment2(homeInnerFragment);
    }

    @Override
    public void injectFriendsTrophiesFragment(FriendsTrophiesFragment friendsTrophiesFragment) {
      injectFriendsTrophiesFragment2(friendsTrophiesFragment);
    }

    /**
     * Two SocialFragment classes from different packages share this method name, and Java picks
     * the overload from the argument's declared type. This one, for fragments.sub.social.root,
     * sets the analytics manager and the social service manager. The fragments.social.shared
     * overload further down sets nothing.
     */
    @Override
    public void injectSocialFragment(velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment socialFragment) {
      injectSocialFragment2(socialFragment);
    }

    @Override
    public void injectTrophyDetailsFragment(TrophyDetailsFragment trophyDetailsFragment) {
      injectTrophyDetailsFragment2(trophyDetailsFragment);
    }

    /**
     * Overload for the glowStudio.color GlowStudioFragment, which receives analytics and billing.
     * The glowStudio.ui class of the same simple name has its own overload below, and that one
     * injects nothing.
     */
    @Override
    public void injectGlowStudioFragment(velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment glowStudioFragment) {
      injectGlowStudioFragment2(glowStudioFragment);
    }

    @Override
    public void injectGlowStudioListFragment(GlowStudioListFragment glowStudioListFragment) {
      injectGlowStudioListFragment2(glowStudioListFragment);
    }

    @Override
    public void injectGlowStudioOnBoardingFragment(GlowStudioOnBoardingFragment glowStudioOnBoardingFragment) {
      injectGlowStudioOnBoardingFragment2(glowStudioOnBoardingFragment);
    }

    @Override
    public void injectCalendarBottomSheetFragment(CalendarBottomSheetFragment calendarBottomSheetFragment) {
      injectCalendarBottomSheetFragment2(calendarBottomSheetFragment);
    }

    @Override
    public void injectDrinkLogViewAllFragment(DrinkLogViewAllFragment drinkLogViewAllFragment) {
      injectDrinkLogViewAllFragment2(drinkLogViewAllFragment);
    }

    @Override
    public void injectCalibrateFragmentEmpty(CalibrateFragmentEmpty calibrateFragmentEmpty) {
      injectCalibrateFragmentEmpty2(calibrateFragmentEmpty);
    }

    @Override
    public void injectCalibrateFragmentFill(CalibrateFragmentFill calibrateFragmentFill) {
      injectCalibrateFragmentFill2(calibrateFragmentFill);
    }

    @Override
    public void injectCalibrateFragmentPrompt(CalibrateFragmentPrompt calibrateFragmentPrompt) {
      injectCalibrateFragmentPrompt2(calibrateFragmentPrompt);
    }

    @Override
    public void injectCalibrateFragmentProperUse(CalibrateFragmentProperUse calibrateFragmentProperUse) {
      injectCalibrateFragmentProperUse2(calibrateFragmentProperUse);
    }

    @Override
    public void injectCalibrateFragmentSelectBottleSize(CalibrateFragmentSelectBottleSize calibrateFragmentSelectBottleSize) {
      injectCalibrateFragmentSelectBottleSize2(calibrateFragmentSelectBottleSize);
    }

    @Override
    public void injectFirmwareUpdateFragment(FirmwareUpdateFragment firmwareUpdateFragment) {
    }

    @Override
    public void injectPersonalParameterFragment(PersonalParameterFragment personalParameterFragment) {
    }

    @Override
    public void injectBottleRemindersFragment(BottleRemindersFragment bottleRemindersFragment) {
      injectBottleRemindersFragment2(bottleRemindersFragment);
    }

    @Override
    public void injectSoundRemindersFragment(SoundRemindersFragment soundRemindersFragment) {
    }

    @Override
    public void injectChallengeDetailsBottomSheetFragment(ChallengeDetailsBottomSheetFragment challengeDetailsBottomSheetFragment) {
    }

    /**
     * The fragments.social.shared overload. Its body is empty, so this SocialFragment receives no
     * fields, unlike the sub.social.root class handled by the other overload.
     */
    @Override
    public void injectSocialFragment(velnora.com.tellarix.hidrateandroid.fragments.social.shared.SocialFragment socialFragment) {
    }

    @Override
    public void injectChangeBottleColorFragment(ChangeBottleColorFragment changeBottleColorFragment) {
    }

    @Override
    public void injectTrophiesFragment(TrophiesFragment trophiesFragment) {
    }

    /**
     * Overload for glowStudio.ui.GlowStudioFragment; it sets nothing, whereas the glowStudio.color
     * class gets analytics and billing through injectGlowStudioFragment2.
     */
    @Override
    public void injectGlowStudioFragment(velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioFragment glowStudioFragment) {
    }

    @Override
    public void injectGlowLibUIFragment(GlowLibUIFragment glowLibUIFragment) {
    }

    /**
     * GenericConfigCheck comes from an unscoped provider, so this fragment gets its own instance
     * rather than one shared with the activity; see case 3 of the singleton SwitchingProvider.
     */
    private HomeHistoryMonthComposeFragment injectHomeHistoryMonthComposeFragment2(
        HomeHistoryMonthComposeFragment instance) {
      HomeHistoryMonthComposeFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      return instance;
    }

    /**
     * Sets three singletons. If nothing has built it yet, trophyAnalyticsManagerProvider.get()
     * runs case 17, which needs TellarixService (45) and therefore NetworkFactory (42) with its
     * cache, Moshi and auth interceptor. The first call here can thus create the whole network
     * stack.
     */
    private AddLiquidFragment injectAddLiquidFragment2(AddLiquidFragment instance) {
      AddLiquidFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      AddLiquidFragment_MembersInjector.injectFitbitUtils(instance, singletonCImpl.fitbitUtilsProvider.get());
      AddLiquidFragment_MembersInjector.injectGoogleFitHelper(instance, singletonCImpl.googleFitHelperProvider.get());
      return instance;
    }

    /**
     * BillingRepository (case 23) needs only the application context, so even its first creation
     * touches no other binding.
     */
    private LiquidInfoFragment injectLiquidInfoFragment2(LiquidInfoFragment instance) {
      LiquidInfoFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the same BillingRepository as every other holder, because id 23 sits behind a
     * DoubleCheck.
     */
    private QuickAddFragment injectQuickAddFragment2(QuickAddFragment instance) {
      QuickAddFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    /**
     * Order matters only on first creation. dayRepositoryProvider.get() builds DayRepository (19),
     * which itself calls tellarixServiceManagerProvider.get(), so the next call receives the
     * manager from cache. UpdateGoalUseCase (25) then reuses that DayRepository.
     */
    private OnboardGoalFragment injectOnboardGoalFragment2(OnboardGoalFragment instance) {
      OnboardGoalFragment_MembersInjector.injectDayRepository(instance, singletonCImpl.dayRepositoryProvider.get());
      OnboardGoalFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      OnboardGoalFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * Receives the same pair that several settings fragments receive. Both are singletons, so goal
     * updates made here and from settings go through one UpdateGoalUseCase object.
     */
    private OnboardWakeSleepFragment injectOnboardWakeSleepFragment2(
        OnboardWakeSleepFragment instance) {
      OnboardWakeSleepFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      OnboardWakeSleepFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * A fresh GenericConfigCheck per fragment, alongside the shared BillingRepository.
     */
    private LiquidListBottomSheetDialogFragment injectLiquidListBottomSheetDialogFragment2(
        LiquidListBottomSheetDialogFragment instance) {
      LiquidListBottomSheetDialogFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      LiquidListBottomSheetDialogFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets four BLE-related singletons. Creating the coordinator (7) already creates the
     * connection manager (8) and the status observer (5), so the later calls return those cached
     * objects and the fragment holds exactly the instances the coordinator uses. The
     * FirmwareLifecycleOwner (18) is likewise the one injected into the coordinator.
     */
    private PersonalBottleFragment injectPersonalBottleFragment2(PersonalBottleFragment instance) {
      PersonalBottleFragment_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      PersonalBottleFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      PersonalBottleFragment_MembersInjector.injectFirmwareLifecycleOwner(instance, singletonCImpl.firmwareLifecycleOwnerProvider.get());
      PersonalBottleFragment_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      return instance;
    }

    /**
     * Only the shared BillingRepository.
     */
    private WallpaperFragment injectWallpaperFragment2(WallpaperFragment instance) {
      WallpaperFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    /**
     * The coordinator and the connection manager, the same instances the BLE service and workers
     * receive.
     */
    private SecretSettingsFragment injectSecretSettingsFragment2(SecretSettingsFragment instance) {
      SecretSettingsFragment_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      SecretSettingsFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      return instance;
    }

    /**
     * AwardRepository (22) and LiquidLifecycleOwner (16) are singletons built on
     * TellarixServiceManager and LiquidServiceManager respectively. The config check is new for
     * this fragment, and billing is shared.
     */
    private DeprecatedSettingsFragment injectDeprecatedSettingsFragment2(DeprecatedSettingsFragment instance) {
      DeprecatedSettingsFragment_MembersInjector.injectAwardRepository(instance, singletonCImpl.awardRepositoryProvider.get());
      DeprecatedSettingsFragment_MembersInjector.injectLiquidLifecycleOwner(instance, singletonCImpl.liquidLifecycleOwnerProvider.get());
      DeprecatedSettingsFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      DeprecatedSettingsFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    /**
     * Only a new GenericConfigCheck.
     */
    private BottleMoreDialogFragment injectBottleMoreDialogFragment2(BottleMoreDialogFragment instance) {
      BottleMoreDialogFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      return instance;
    }

    /**
     * BleSyncManager (6) needs only the context. The coordinator (7), on first creation, also
     * pulls in the repositories, both sip use cases and the network stack.
     */
    private CalibrateBestPracticesFragment injectCalibrateBestPracticesFragment2(CalibrateBestPracticesFragment instance) {
      CalibrateBestPracticesFragment_MembersInjector.injectBleSyncManager(instance, singletonCImpl.bleSyncManagerProvider.get());
      CalibrateBestPracticesFragment_MembersInjector.injectBottleRepository(instance, singletonCImpl.bottleRepositoryProvider.get());
      CalibrateBestPracticesFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      CalibrateBestPracticesFragment_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      return instance;
    }

    /**
     * The calibration steps share one connection manager, so each step talks to the same
     * RxBLEBottleConnectionManager object.
     */
    private CalibrateEmptyFragment injectCalibrateEmptyFragment2(CalibrateEmptyFragment instance) {
      CalibrateEmptyFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      return instance;
    }

    private CalibrateFillFragment injectCalibrateFillFragment2(CalibrateFillFragment instance) {
      CalibrateFillFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      return instance;
    }

    /**
     * Only BleSyncManager, built from the context in case 6.
     */
    private CalibrateStartFragment injectCalibrateStartFragment2(CalibrateStartFragment instance) {
      CalibrateStartFragment_MembersInjector.injectBleSyncManager(instance, singletonCImpl.bleSyncManagerProvider.get());
      return instance;
    }

    /**
     * Trace for a cold graph. bottleRepositoryProvider.get() runs case 10, which builds the
     * database (0), reads the Parse user and builds TellarixServiceManager through 46, 45 and 42
     * (40, a new AuthInterceptor and 39), then 41. The next call returns the cached manager, and
     * DayRepository (19) reuses the database and manager. The connection manager (8) then builds
     * RxBleClient (4) and the status observer (5), which the last call returns from cache.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      HomeFragment_MembersInjector.injectBottleRepository(instance, singletonCImpl.bottleRepositoryProvider.get());
      HomeFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      HomeFragment_MembersInjector.injectDayRepository(instance, singletonCImpl.dayRepositoryProvider.get());
      HomeFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      HomeFragment_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      return instance;
    }

    /**
     * UpdateHydrationScoreUseCase (29) combines the context, the day and sip repositories and
     * billing. The same instance goes to HomeInnerFragment and MainActivity.
     */
    private HydrationScoreDetailFragment injectHydrationScoreDetailFragment2(HydrationScoreDetailFragment instance) {
      HydrationScoreDetailFragment_MembersInjector.injectUpdateHydrationScoreUseCase(instance, singletonCImpl.updateHydrationScoreUseCaseProvider.get());
      return instance;
    }

    /**
     * Connection manager, firmware owner and coordinator, all shared with PersonalBottleFragment
     * and the main activity.
     */
    private SettingsAddBottleFragment injectSettingsAddBottleFragment2(SettingsAddBottleFragment instance) {
      SettingsAddBottleFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      SettingsAddBottleFragment_MembersInjector.injectFirmwareLifecycleOwner(instance, singletonCImpl.firmwareLifecycleOwnerProvider.get());
      SettingsAddBottleFragment_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      return instance;
    }

    /**
     * Sets eight singletons whose providers depend on each other. FitnessUtils (57) itself needs
     * FitbitUtils (49), WithingsUtils (50) and GoogleFitHelper (58), and GarminHelper (51) needs
     * UpdateGoalUseCase and DayRepository. Whichever call reaches a binding first creates it and
     * the later calls get the cached object, so this fragment's fields point at the very instances
     * FitnessUtils holds.
     */
    private SettingsGoalFragment injectSettingsGoalFragment2(SettingsGoalFragment instance) {
      SettingsGoalFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      SettingsGoalFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      SettingsGoalFragment_MembersInjector.injectFitbitUtils(instance, singletonCImpl.fitbitUtilsProvider.get());
      SettingsGoalFragment_MembersInjector.injectFitnessUtils(instance, singletonCImpl.fitnessUtilsProvider.get());
      SettingsGoalFragment_MembersInjector.injectGarminHelper(instance, singletonCImpl.garminHelperProvider.get());
      SettingsGoalFragment_MembersInjector.injectWithingsUtils(instance, singletonCImpl.withingsUtilsProvider.get());
      SettingsGoalFragment_MembersInjector.injectGoogleFitHelper(instance, singletonCImpl.googleFitHelperProvider.get());
      SettingsGoalFragment_MembersInjector.injectDayRepository(instance, singletonCImpl.dayRepositoryProvider.get());
      return instance;
    }

    /**
     * Only TrophyAnalyticsManager.
     */
    private SettingsMoreFragment injectSettingsMoreFragment2(SettingsMoreFragment instance) {
      SettingsMoreFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Service manager plus UpdateGoalUseCase, both shared.
     */
    private SettingsPersonalInfoFragment injectSettingsPersonalInfoFragment2(SettingsPersonalInfoFragment instance) {
      SettingsPersonalInfoFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      SettingsPersonalInfoFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * The same two shared objects as the personal-info screen.
     */
    private SettingsRemindersFragment injectSettingsRemindersFragment2(SettingsRemindersFragment instance) {
      SettingsRemindersFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      SettingsRemindersFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * SocialServiceManager (48) is built from TellarixService, the context, a new error Intent and
     * the error adapter. This fragment shares it with the social view models.
     */
    private FriendFragment injectFriendFragment2(FriendFragment instance) {
      FriendFragment_MembersInjector.injectSocialServiceManager(instance, singletonCImpl.socialServiceManagerProvider.get());
      return instance;
    }

    private AccountComposeFragment injectAccountComposeFragment2(AccountComposeFragment instance) {
      AccountComposeFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      AccountComposeFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * Sets six fields. The setter injectIntegrationModel takes an IntegrationUseCase (24), so
     * searching by that type rather than by the setter name finds where the value comes from.
     */
    private ProfileComposeFragment injectProfileComposeFragment2(ProfileComposeFragment instance) {
      ProfileComposeFragment_MembersInjector.injectDayRepository(instance, singletonCImpl.dayRepositoryProvider.get());
      ProfileComposeFragment_MembersInjector.injectFitbitUtils(instance, singletonCImpl.fitbitUtilsProvider.get());
      ProfileComposeFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      ProfileComposeFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      ProfileComposeFragment_MembersInjector.injectIntegrationModel(instance, singletonCImpl.integrationUseCaseProvider.get());
      ProfileComposeFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      return instance;
    }

    private ReminderMenuFragment injectReminderMenuFragment2(ReminderMenuFragment instance) {
      ReminderMenuFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      ReminderMenuFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * HealthConnectIntegration (63) is built from the Application and AddUpdateHCSipsUseCase (61).
     * That use case constructs its own CurrentUserProvider and reaches WearableManager (62), so
     * the first settings-screen injection can create all three.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectIntegrationModel(instance, singletonCImpl.integrationUseCaseProvider.get());
      SettingsFragment_MembersInjector.injectHealthConnectIntegration(instance, singletonCImpl.healthConnectIntegrationProvider.get());
      SettingsFragment_MembersInjector.injectFitbitUtils(instance, singletonCImpl.fitbitUtilsProvider.get());
      SettingsFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      SettingsFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      SettingsFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }

    /**
     * providesAnalyticsManagerProvider (37) is the one binding that passes the kept
     * AnalyticsModule instance. The module given to Builder.analyticsModule() therefore determines
     * the analytics manager these splash fragments receive.
     */
    private SplashPageContentFragment injectSplashPageContentFragment2(SplashPageContentFragment instance) {
      SplashPageContentFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      SplashPageContentFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      return instance;
    }

    private SplashPageFragment injectSplashPageFragment2(SplashPageFragment instance) {
      SplashPageFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      SplashPageFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Connection manager and status observer. Case 8 itself depends on case 5, so both fields
     * refer to objects that are already linked to each other.
     */
    private BottleCalibrateFragment injectBottleCalibrateFragment2(BottleCalibrateFragment instance) {
      BottleCalibrateFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      BottleCalibrateFragment_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      return instance;
    }

    /**
     * Sets eleven fields. injectTellarixDatabase receives the database itself from id 0, the same
     * object the bottle and user-settings repositories were built on.
     */
    private ProfileBottlesFragment injectProfileBottlesFragment2(ProfileBottlesFragment instance) {
      ProfileBottlesFragment_MembersInjector.injectGlowStudioLauncher(instance, singletonCImpl.glowStudioLauncherProvider.get());
      ProfileBottlesFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      ProfileBottlesFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      ProfileBottlesFragment_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      ProfileBottlesFragment_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      ProfileBottlesFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      ProfileBottlesFragment_MembersInjector.injectBottleRepository(instance, singletonCImpl.bottleRepositoryProvider.get());
      ProfileBottlesFragment_MembersInjector.injectUserSettingsRepository(instance, singletonCImpl.userSettingsRepositoryProvider.get());
      ProfileBottlesFragment_MembersInjector.injectTellarixDatabase(instance, singletonCImpl.provideDatabaseProvider.get());
      ProfileBottlesFragment_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      ProfileBottlesFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    /**
     * AwardRepository, built in case 22 from the service manager and shared with the trophy view
     * and the main activity.
     */
    private SocialRewardsFragment injectSocialRewardsFragment2(SocialRewardsFragment instance) {
      SocialRewardsFragment_MembersInjector.injectAwardRepository(instance, singletonCImpl.awardRepositoryProvider.get());
      return instance;
    }

    private BottlesFragment injectBottlesFragment2(BottlesFragment instance) {
      BottlesFragment_MembersInjector.injectTrophyAnalyticsManager(instance, singletonCImpl.trophyAnalyticsManagerProvider.get());
      return instance;
    }

    private PairBottleFragment injectPairBottleFragment2(PairBottleFragment instance) {
      PairBottleFragment_MembersInjector.injectBleSyncManager(instance, singletonCImpl.bleSyncManagerProvider.get());
      return instance;
    }

    /**
     * Sets five fields, mixing shared singletons with a new GenericConfigCheck; LiquidRepository
     * (13) needs only the database.
     */
    private HomeInnerFragment injectHomeInnerFragment2(HomeInnerFragment instance) {
      HomeInnerFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      HomeInnerFragment_MembersInjector.injectBottleRepository(instance, singletonCImpl.bottleRepositoryProvider.get());
      HomeInnerFragment_MembersInjector.injectLiquidRepository(instance, singletonCImpl.liquidRepositoryProvider.get());
      HomeInnerFragment_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      HomeInnerFragment_MembersInjector.injectUpdateHydrationScoreUseCase(instance, singletonCImpl.updateHydrationScoreUseCaseProvider.get());
      return instance;
    }

    private FriendsTrophiesFragment injectFriendsTrophiesFragment2(FriendsTrophiesFragment instance) {
      FriendsTrophiesFragment_MembersInjector.injectAwardRepository(instance, singletonCImpl.awardRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets fields on the sub.social.root SocialFragment. Fully qualified names keep it apart from
     * the fragments.social.shared class of the same simple name.
     */
    private velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment injectSocialFragment2(velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment instance) {
      velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialFragment_MembersInjector.injectSocialServiceManager(instance, singletonCImpl.socialServiceManagerProvider.get());
      return instance;
    }

    /**
     * TrophyDetailShareGenerator (9) takes the ParseConfig and the Parse user read when it was
     * first created. Being double-checked, later screens get that same generator.
     */
    private TrophyDetailsFragment injectTrophyDetailsFragment2(TrophyDetailsFragment instance) {
      TrophyDetailsFragment_MembersInjector.injectTrophyDetailShareGenerator(instance, singletonCImpl.trophyDetailShareGeneratorProvider.get());
      return instance;
    }

    private velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment injectGlowStudioFragment2(velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment instance) {
      velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      return instance;
    }

    private GlowStudioListFragment injectGlowStudioListFragment2(GlowStudioListFragment instance) {
      GlowStudioListFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      return instance;
    }

    private GlowStudioOnBoardingFragment injectGlowStudioOnBoardingFragment2(GlowStudioOnBoardingFragment instance) {
      GlowStudioOnBoardingFragment_MembersInjector.injectBillingRepository(instance, singletonCImpl.billingRepositoryProvider.get());
      GlowStudioOnBoardingFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.providesAnalyticsManagerProvider.get());
      return instance;
    }

    private CalendarBottomSheetFragment injectCalendarBottomSheetFragment2(CalendarBottomSheetFragment instance) {
      CalendarBottomSheetFragment_MembersInjector.injectDayRepository(instance, singletonCImpl.dayRepositoryProvider.get());
      return instance;
    }

    /**
     * WearableManager (62) is built from the context and DayRepository.
     */
    private DrinkLogViewAllFragment injectDrinkLogViewAllFragment2(DrinkLogViewAllFragment instance) {
      DrinkLogViewAllFragment_MembersInjector.injectWearableManager(instance, singletonCImpl.wearableManagerProvider.get());
      return instance;
    }

    private CalibrateFragmentEmpty injectCalibrateFragmentEmpty2(CalibrateFragmentEmpty instance) {
      CalibrateFragmentEmpty_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      return instance;
    }

    private CalibrateFragmentFill injectCalibrateFragmentFill2(CalibrateFragmentFill instance) {
      CalibrateFragmentFill_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      return instance;
    }

    private CalibrateFragmentPrompt injectCalibrateFragmentPrompt2(CalibrateFragmentPrompt instance) {
      CalibrateFragmentPrompt_MembersInjector.injectBleSyncManager(instance, singletonCImpl.bleSyncManagerProvider.get());
      return instance;
    }

    /**
     * BleSyncManager, the bottle repository and the connection manager. The repository's first
     * creation starts the network stack if it does not exist yet.
     */
    private CalibrateFragmentProperUse injectCalibrateFragmentProperUse2(CalibrateFragmentProperUse instance) {
      CalibrateFragmentProperUse_MembersInjector.injectBleSyncManager(instance, singletonCImpl.bleSyncManagerProvider.get());
      CalibrateFragmentProperUse_MembersInjector.injectBottleRepository(instance, singletonCImpl.bottleRepositoryProvider.get());
      CalibrateFragmentProperUse_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      return instance;
    }

    /**
     * The coordinator, a new config check and the database from id 0.
     */
    private CalibrateFragmentSelectBottleSize injectCalibrateFragmentSelectBottleSize2(CalibrateFragmentSelectBottleSize instance) {
      CalibrateFragmentSelectBottleSize_MembersInjector.injectRxBLEConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      CalibrateFragmentSelectBottleSize_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      CalibrateFragmentSelectBottleSize_MembersInjector.injectTellarixDatabase(instance, singletonCImpl.provideDatabaseProvider.get());
      return instance;
    }

    private BottleRemindersFragment injectBottleRemindersFragment2(BottleRemindersFragment instance) {
      BottleRemindersFragment_MembersInjector.injectTellarixServiceManager(instance, singletonCImpl.tellarixServiceManagerProvider.get());
      BottleRemindersFragment_MembersInjector.injectUpdateGoalUseCase(instance, singletonCImpl.updateGoalUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Component for an injected view attached directly to an activity. Fields come only from
   * singleton providers, so a status cell and the screen showing it hold the same managers.
   */
  private static final class ViewCImpl extends TellarixApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectBottleStatusCell(BottleStatusCell bottleStatusCell) {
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
     * Sets four fields: the connection manager, firmware owner and status observer are shared,
     * while GenericConfigCheck is new for each cell. Example: a list of ten cells makes ten config
     * checks but no extra managers.
     */
    private BottleStatusCell injectBottleStatusCell2(BottleStatusCell instance) {
      BottleStatusCell_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      BottleStatusCell_MembersInjector.injectFirmwareLifecycleOwner(instance, singletonCImpl.firmwareLifecycleOwnerProvider.get());
      BottleStatusCell_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      BottleStatusCell_MembersInjector.injectBottleConnectionStatusObserver(instance, singletonCImpl.bottleConnectionStatusObserverProvider.get());
      return instance;
    }

    /**
     * Only a fresh GenericConfigCheck.
     */
    private NFCBottleStatusCell injectNFCBottleStatusCell2(NFCBottleStatusCell instance) {
      NFCBottleStatusCell_MembersInjector.injectGenericConfigCheck(instance, singletonCImpl.genericConfigCheckProvider.get());
      return instance;
    }

    /**
     * AwardRepository, the same instance MainActivity receives.
     */
    private TrophyShowcaseView injectTrophyShowcaseView2(TrophyShowcaseView instance) {
      TrophyShowcaseView_MembersInjector.injectAwardRepository(instance, singletonCImpl.awardRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Activity-level component. It injects the two activity types, builds fragment and view
   * components that inherit its ancestors, and supplies view-model factories. A new one is made
   * per activity instance through ActivityCBuilder, while the retained parent can outlive it
   * across recreation.
   */
  private static final class ActivityCImpl extends TellarixApplication_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The self-reference field is initialised before this body runs, so activityCImpl is ready to
     * pass to the fragment and view builders.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory and a new ViewModelCBuilder. The factory only carries the
      // key map and the builder, and holds no ViewModel instances.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Only ViewModels whose key appears here are created through the Hilt factory. A new
      // injected ViewModel whose key is left out of this list is not built with its dependencies.
      // The older key modules provide the class name itself and the newer ones a lazy class key
      // name beside their constant true; LazyClassKeyMap turns the names into class keys. A
      // repeated key makes build() throw.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builder().put(AcknowledgementsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AddBottleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AllChallengesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AllFriendsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(BottlesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(CalendarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DayMonthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DrinkListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(DrinkRemindersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(FriendViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(GlowReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HomeInnerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HomeMonthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OnboardGoalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OnboardParameterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OnboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OnboardWakeSleepViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(OtherNotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(PairBottleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SecretSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SettingsAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SignupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SocialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(SplashPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(UserMessageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), true).put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(ChallengeDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChallengeDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(ChangeBottleColorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangeBottleColorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(GlowLibViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GlowLibViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(SoundReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SoundReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(TrophiesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TrophiesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).put(UpdateBottleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdateBottleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build());
    }

    /**
     * Returns only a builder, without the key map. Each call creates a new one, so two view models
     * never share a ViewModelCImpl or its providers.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes itself as the activity parent, which is how
     * FragmentCImpl.getHiltInternalFactoryFactory() reaches back to this component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Same pattern for views attached to this activity; a fresh builder is returned on each call.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Nothing is assigned for this activity, so any field on it marked for injection keeps its
     * default.
     */
    @Override
    public void injectLoginSignupActivity(LoginSignupActivity loginSignupActivity) {
    }

    /**
     * Sets 26 fields in order. On a cold graph the first call alone runs GarminHelper (51), which
     * through AddUpdateSipUseCase (27) builds the network stack, the day, sip, bottle, liquid and
     * user-settings repositories, the Fitbit manager and helpers; the later calls mostly return
     * cached objects. Every value is a shared singleton except two: GenericConfigCheck is new, and
     * the current user is whatever provideParseUser() returns right now.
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
      // The component does not cache the user. provideParseUser() is evaluated here, and the
      // activity keeps the object returned at this moment.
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
   * Built once per view model request by the factory that getHiltInternalFactoryFactory() sets up.
   * It creates all 54 providers at construction even though a request uses one of them, and none
   * is wrapped in a cache. Keeping a view model alive is therefore the job of the ViewModelStore
   * that asked for it, not of this component.
   */
  private static final class ViewModelCImpl extends TellarixApplication_HiltComponents.ViewModelC {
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

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<ChallengeDetailsViewModel> challengeDetailsViewModelProvider;

    private Provider<ChangeBottleColorViewModel> changeBottleColorViewModelProvider;

    private Provider<GlowLibViewModel> glowLibViewModelProvider;

    /**
     * The suffix 2 distinguishes the glowStudio.ui GlowStudioViewModel (id 49) from the
     * glowStudio.color one in glowStudioViewModelProvider (id 16); each sits under its own map
     * key.
     */
    private Provider<velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel> glowStudioViewModelProvider2;

    /**
     * Likewise for fragments.social.SocialViewModel (id 50), kept apart from the sub.social.root
     * SocialViewModel at id 40.
     */
    private Provider<velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel> socialViewModelProvider2;

    private Provider<SoundReminderViewModel> soundReminderViewModelProvider;

    private Provider<TrophiesViewModel> trophiesViewModelProvider;

    private Provider<UpdateBottleViewModel> updateBottleViewModelProvider;

    /**
     * Field initialisers run before the constructor body, so this self-reference is already set
     * when initialize() hands it to every SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // Both parent references must be assigned before initialize() runs, because each
      // SwitchingProvider captures them at construction; calling initialize() first would give all
      // 54 providers null parents.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new use case on every call from the shared SocialServiceManager and a new
     * GetTellarixFriendsFromFacebookFriendsUseCase. Cases 4 and 40 call it, so AllFriendsViewModel
     * and SocialViewModel each get their own use case while talking to one service manager.
     */
    private GetFriendContentUseCase getFriendContentUseCase() {
      return new GetFriendContentUseCase(singletonCImpl.socialServiceManagerProvider.get(), new GetTellarixFriendsFromFacebookFriendsUseCase());
    }

    // Each provider is keyed by the id its SwitchingProvider dispatches on.
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids run from 0 to 53 with no gaps: 0 to 44 in alphabetical order of the ViewModel simple
      // names, then 45 to 53, again alphabetical, for the view models added after them. Each
      // assignment here and the matching branch the SwitchingProvider dispatches on must move
      // together.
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
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.challengeDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.changeBottleColorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.glowLibViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.glowStudioViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.socialViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.soundReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.trophiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.updateBottleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each Provider<SomeViewModel> is cast to the raw Provider type because Java generics are
      // invariant: Provider<SomeViewModel> is not a Provider<ViewModel>. The cast is unchecked,
      // but each provider still yields a ViewModel subtype. Entries follow alphabetical order of
      // the simple class name, matching the field order above. The string keys become class keys
      // through LazyClassKeyMap, which loads a class only when it is looked up.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builder().put("velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel", ((Provider) acknowledgementsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel", ((Provider) addBottleViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel", ((Provider) addLiquidViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel", ((Provider) allChallengesViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel", ((Provider) allFriendsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel", ((Provider) bottlesViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel", ((Provider) calendarViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel", ((Provider) challengeDetailViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel", ((Provider) dayMonthViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel", ((Provider) drinkListViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel", ((Provider) drinkLogBottomSheetViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel", ((Provider) drinkLogViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel", ((Provider) drinkRemindersViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel", ((Provider) friendViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel", ((Provider) glowReminderViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel", ((Provider) glowStudioListViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel", ((Provider) glowStudioViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel", ((Provider) goalHistoryLogViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel", ((Provider) historyBreakdownDetailViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel", ((Provider) historyDayViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel", ((Provider) historyMonthViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel", ((Provider) homeInnerViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel", ((Provider) homeMonthViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel", ((Provider) hydrationScoreViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel", ((Provider) liquidInfoViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel", ((Provider) mainViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalViewModel", ((Provider) onboardGoalViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel", ((Provider) onboardParameterViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.OnboardViewModel", ((Provider) onboardViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep.OnboardWakeSleepViewModel", ((Provider) onboardWakeSleepViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel", ((Provider) otaUpdateViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel", ((Provider) otherNotificationsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel", ((Provider) pairBottleViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel", ((Provider) profileViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel", ((Provider) secretSettingsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel", ((Provider) settingsAccountViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel", ((Provider) signupViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel", ((Provider) socialViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel", ((Provider) splashPageViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel", ((Provider) tapToTrackSizeSelectionViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel", ((Provider) userMessageViewModelProvider)).put("velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountViewModelProvider)).put(ChallengeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) challengeDetailsViewModelProvider)).put(ChangeBottleColorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changeBottleColorViewModelProvider)).put(GlowLibViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) glowLibViewModelProvider)).put(velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) glowStudioViewModelProvider2)).put(velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) socialViewModelProvider2)).put(SoundReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) soundReminderViewModelProvider)).put(TrophiesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) trophiesViewModelProvider)).put(UpdateBottleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updateBottleViewModelProvider)).build());
    }

    /**
     * Empty because none of the view models in this component is registered for assisted creation,
     * so every one is found through getHiltViewModelMap() instead.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    // Provider that picks which view model to build by its numeric id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. get() switches on it on every call and keeps no result.
       */
      private final int id;

      /**
       * Stores references only. Nothing is resolved until get(), so the 54 providers cost no
       * dependency lookups until one is asked for.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each id maps to exactly one view model class. The ids run from 0 to 44 without gaps and
        // follow the simple class names in alphabetical order; 45 to 53 follow them the same way.
        // For example, DrinkLogBottomSheetViewModel (10) sorts before DrinkLogViewModel (11), and
        // HomeInnerViewModel (21) before HomeViewModel (23). The id passed in at construction is
        // the only link between a provider and its class. Renumbering a case without matching the
        // ids that providers are created with would hand out the wrong view model.
        switch (id) {
          // providesIoDispatcher() is called directly in every branch that needs it, with no
          // provider field, so each view model gets the value returned at its own construction.
          case 0: // velnora.com.tellarix.hidrateandroid.ui.acknowledgements.AcknowledgementsViewModel 
          return (T) new AcknowledgementsViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Receives the Parse user as it is at construction time, since this component keeps no
          // cached copy of it.
          case 1: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel 
          return (T) new AddBottleViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // Eight arguments in constructor order. The database, repositories, sip use case and
          // billing are singletons shared with the rest of the app, so this view model uses the
          // same AddUpdateSipUseCase object as the BLE coordinator.
          case 2: // velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel 
          return (T) new AddLiquidViewModel(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.addUpdateSipUseCaseProvider.get(), singletonCImpl.sipRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.billingRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Only the shared SocialServiceManager.
          case 3: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all.AllChallengesViewModel 
          return (T) new AllChallengesViewModel(singletonCImpl.socialServiceManagerProvider.get());

          // Reads viewModelCImpl for a fresh GetFriendContentUseCase; this branch and case 40 are
          // the only ones that use the enclosing component.
          case 4: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel 
          return (T) new AllFriendsViewModel(viewModelCImpl.getFriendContentUseCase(), singletonCImpl.socialServiceManagerProvider.get());

          // Twelve arguments, the most of any branch; provideApplication reads the Application
          // from the context module. On a cold graph this branch alone can create most of the BLE,
          // firmware and billing singletons.
          case 5: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel 
          return (T) new BottlesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.bottleConnectionStatusObserverProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.firmwareLifecycleOwnerProvider.get(), singletonCImpl.glowStudioLauncherProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.trophyAnalyticsManagerProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Day repository and dispatcher only, like DayMonthViewModel (8) and HomeViewModel (23).
          case 6: // velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel 
          return (T) new CalendarViewModel(singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 7: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel 
          return (T) new ChallengeDetailViewModel(singletonCImpl.socialServiceManagerProvider.get());

          case 8: // velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel 
          return (T) new DayMonthViewModel(singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Takes the ParseConfig straight from provideParseConfigProvider, and also a new
          // GenericConfigCheck that is built around that same cached ParseConfig.
          case 9: // velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel 
          return (T) new DrinkListViewModel(singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.provideParseConfigProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), singletonCImpl.billingRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 10: // velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel 
          return (T) new DrinkLogBottomSheetViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // getSipsForDateUseCase() on the singleton component makes a new use case per call. Each
          // DrinkLogViewModel therefore gets its own, built on the shared day and sip
          // repositories.
          case 11: // velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel 
          return (T) new DrinkLogViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.drinkLogRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.getSipsForDateUseCase(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.genericConfigCheckProvider.get(), singletonCImpl.billingRepositoryProvider.get());

          case 12: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel 
          return (T) new DrinkRemindersViewModel(ParseModule_ProvideParseUserFactory.provideParseUser());

          case 13: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel 
          return (T) new FriendViewModel();

          // Five arguments, mixing the Application, the Parse user of this moment and three bottle
          // and BLE singletons.
          case 14: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel 
          return (T) new GlowReminderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get());

          // Eight arguments, including GlowStudioServiceManager (54) and the database.
          case 15: // velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel 
          return (T) new GlowStudioListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.glowStudioServiceManagerProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.trophyAnalyticsManagerProvider.get());

          // The glowStudio.color GlowStudioViewModel needs only GlowStudioServiceManager. The
          // glowStudio.ui class with the same simple name is case 49 and takes five arguments.
          case 16: // velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel 
          return (T) new GlowStudioViewModel(singletonCImpl.glowStudioServiceManagerProvider.get());

          case 17: // velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel 
          return (T) new GoalHistoryLogViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.dayRepositoryProvider.get());

          case 18: // velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel 
          return (T) new HistoryBreakdownDetailViewModel(singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Like case 11, this gets a new GetSipsForDateUseCase per construction.
          case 19: // velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel 
          return (T) new HistoryDayViewModel(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.getSipsForDateUseCase(), singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 20: // velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel 
          return (T) new HistoryMonthViewModel(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 21: // velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel 
          return (T) new HomeInnerViewModel(singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.bottleConnectionStatusObserverProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // Eleven arguments, second only to BottlesViewModel's twelve. All but the
          // GenericConfigCheck and the dispatcher are shared singletons.
          case 22: // velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel 
          return (T) new HomeMonthViewModel(singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.bottleConnectionStatusObserverProvider.get(), singletonCImpl.firmwareLifecycleOwnerProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.awardRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 23: // velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 24: // velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel 
          return (T) new HydrationScoreViewModel(singletonCImpl.drinkLogRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 25: // velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel 
          return (T) new LiquidInfoViewModel(singletonCImpl.userSettingsRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get());

          case 26: // velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.tellarixServiceManagerProvider.get());

          // LocationRepository (20) brings in LocationManager (38). BottleExistUseCase (14) and
          // AddUpdateSipUseCase (27) are the same objects held elsewhere, the latter also by the
          // BLE coordinator.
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

          // Only the coordinator and the connection manager.
          case 32: // velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateViewModel 
          return (T) new OtaUpdateViewModel(singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get());

          case 33: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel 
          return (T) new OtherNotificationsViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Seven arguments, including the Parse user read now and the IO dispatcher.
          case 34: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel 
          return (T) new PairBottleViewModel(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 35: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel 
          return (T) new ProfileViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.fitbitUtilsProvider.get(), singletonCImpl.withingsUtilsProvider.get());

          // Uses FirmwareServiceManager (52) directly, separately from the singleton
          // FirmwareUpdateViewModel held at id 64.
          case 36: // velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel 
          return (T) new SecretSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.firmwareServiceManagerProvider.get());

          case 37: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel 
          return (T) new SettingsAccountViewModel(singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 38: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel 
          return (T) new SettingsViewModel(ParseModule_ProvideParseUserFactory.provideParseUser(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 39: // velnora.com.tellarix.hidrateandroid.ui.login.signup.SignupViewModel 
          return (T) new SignupViewModel(singletonCImpl.tellarixServiceManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 40: // velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel 
          return (T) new SocialViewModel(singletonCImpl.socialServiceManagerProvider.get(), viewModelCImpl.getFriendContentUseCase());

          case 41: // velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel 
          return (T) new SplashPageViewModel(singletonCImpl.billingRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 42: // velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel 
          return (T) new TapToTrackSizeSelectionViewModel(singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.provideDatabaseProvider.get());

          // Six arguments. ChangeBottleGlowUseCase (32) and GoogleApiManager (56) are singletons,
          // and the latter is built on GoogleApiService (43).
          case 43: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel 
          return (T) new UserMessageViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.changeBottleGlowUseCaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.googleApiManagerProvider.get());

          case 44: // velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel 
          return (T) new WelcomeViewModel(singletonCImpl.tellarixServiceManagerProvider.get());

          // CurrentUserProvider is constructed inline rather than taken from a binding, so each
          // AccountViewModel has its own instance, as does AddUpdateHCSipsUseCase in the singleton
          // component.
          case 45: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel 
          return (T) new AccountViewModel(new CurrentUserProvider(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.tellarixServiceManagerProvider.get());

          case 46: // velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel 
          return (T) new ChallengeDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.socialServiceManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 47: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor.ChangeBottleColorViewModel 
          return (T) new ChangeBottleColorViewModel(singletonCImpl.bottleRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 48: // velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib.GlowLibViewModel 
          return (T) new GlowLibViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.glowStudioServiceManagerProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.trophyAnalyticsManagerProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // The fully qualified constructor call keeps this class apart from the glowStudio.color
          // GlowStudioViewModel of case 16.
          case 49: // velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel 
          return (T) new velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.glowStudioServiceManagerProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          // The same holds for fragments.social.SocialViewModel versus case 40's sub.social.root
          // class.
          case 50: // velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel 
          return (T) new velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.socialServiceManagerProvider.get(), singletonCImpl.dayRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 51: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel 
          return (T) new SoundReminderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.billingRepositoryProvider.get(), singletonCImpl.genericConfigCheckProvider.get());

          case 52: // velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel 
          return (T) new TrophiesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.tellarixServiceManagerProvider.get());

          // firmwareUpdateViewModelProvider is double-checked in the singleton component, so every
          // UpdateBottleViewModel created receives the same FirmwareUpdateViewModel.
          case 53: // velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel 
          return (T) new UpdateBottleViewModel(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.rxBLEConnectCoordinatorProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.firmwareLifecycleOwnerProvider.get(), singletonCImpl.firmwareUpdateViewModelProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // An id outside 0 to 53 is not caught when the provider is constructed. It is only
          // detected here, on the first get() call. The offending id is carried in the
          // AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-service component with only a singleton parent, so services see nothing activity-scoped or
   * view-model-scoped.
   */
  private static final class ServiceCImpl extends TellarixApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectBleSyncService(BleSyncService bleSyncService) {
      injectBleSyncService2(bleSyncService);
    }

    /**
     * The connection manager and coordinator are the same instances the BLE workers and screens
     * hold, because both fields come from double-checked providers.
     */
    private BleSyncService injectBleSyncService2(BleSyncService instance) {
      BleSyncService_MembersInjector.injectRxBLEBottleConnectionManager(instance, singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
      BleSyncService_MembersInjector.injectConnectCoordinator(instance, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
      return instance;
    }
  }

  /**
   * Parents every ActivityCImpl and ViewModelCImpl made for one retained activity across
   * recreation. Its only binding of its own is the ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends TellarixApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned in initialize() and read only through getActivityRetainedLifecycle().
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * singletonCImpl is assigned, and the self-reference initialised, before initialize() builds
     * the provider, so the SwitchingProvider gets two non-null parents.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result. Every getActivityRetainedLifecycle() call on this
      // component returns one object, while each retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * After recreation, each new activity component is built from this same retained component and
     * so shares its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same dispatch pattern as the other SwitchingProviders, with a single binding.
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
        // Only id 0 is handled, and initialize() creates just that one, so the default branch
        // throws AssertionError only if another id is passed.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component. It holds the three kept modules and 70 provider fields with ids 0 to 69,
   * builds retained and service components, and injects the application, a push receiver and the
   * widget classes. Child components read these fields through their singletonCImpl reference, so
   * each double-checked binding exists once per graph.
   */
  private static final class SingletonCImpl extends TellarixApplication_HiltComponents.SingletonC {
    /**
     * Read at get() time by most SwitchingProvider cases, to obtain the context or the
     * Application.
     */
    private final ApplicationContextModule applicationContextModule;

    private final ParseConfigModule parseConfigModule;

    /**
     * Read only by case 37.
     */
    private final AnalyticsModule analyticsModule;

    /**
     * Initialised before the constructor body, so initialize() can hand it to every
     * SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Double-checked, so one database serves the whole graph and is handed to repositories,
     * lifecycle owners and several view models.
     */
    private Provider<TellarixDatabase> provideDatabaseProvider;

    /**
     * Wrapped in SingleCheck rather than DoubleCheck. It caches the first ParseConfig but takes no
     * lock, so concurrent first calls may each run case 1.
     */
    private Provider<ParseConfig> provideParseConfigProvider;

    private Provider<ParseConfigRepository> provideParseConfigRepositoryProvider;

    /**
     * The one provider in this list left without a caching wrapper, so each get() builds a new
     * GenericConfigCheck.
     */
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

    /**
     * The worker assisted factories sit behind SingleCheck, while their create() methods look up
     * dependencies anew on each call.
     */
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

    private Provider<AddUpdateHCSipsUseCase> addUpdateHCSipsUseCaseProvider;

    private Provider<WearableManager> wearableManagerProvider;

    private Provider<HealthConnectIntegration> healthConnectIntegrationProvider;

    /**
     * A ViewModel subtype held as a double-checked singleton rather than in the view-model map. It
     * is read only by UpdateBottleViewModel's branch in the view-model switch.
     */
    private Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider;

    private Provider<BleOneTimeSyncWorker_AssistedFactory> bleOneTimeSyncWorker_AssistedFactoryProvider;

    private Provider<DailyGoalWidgetWorker_AssistedFactory> dailyGoalWidgetWorker_AssistedFactoryProvider;

    private Provider<DrinkLogWidgetWorker_AssistedFactory> drinkLogWidgetWorker_AssistedFactoryProvider;

    private Provider<QuickAddWidgetWorker_AssistedFactory> quickAddWidgetWorker_AssistedFactoryProvider;

    private Provider<WeeklyGoalsWidgetWorker_AssistedFactory> weeklyGoalsWidgetWorker_AssistedFactoryProvider;

    /**
     * Stores the modules, then runs initialize(), which creates the 70 providers without calling
     * get() on any. The first binding is built only when something asks for it after construction.
     */
    private SingletonCImpl(AnalyticsModule analyticsModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ParseConfigModule parseConfigModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.parseConfigModule = parseConfigModuleParam;
      this.analyticsModule = analyticsModuleParam;
      initialize(analyticsModuleParam, applicationContextModuleParam, parseConfigModuleParam);

    }

    /**
     * Builds a new interceptor per call, using the value the session-token factory call returns at
     * that moment. Its only caller is case 42, and NetworkFactory is double-checked, so this runs
     * once per graph.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(ParseModule_ProvideUserSessionTokenFromParseFactory.provideUserSessionTokenFromParse());
    }

    /**
     * Builds a new Intent per call from the application context. The six managers that handle
     * Parse errors (46, 48 and 52 to 55) each call it once when created, so each holds its own
     * Intent.
     */
    private Intent parseNetworkingErrorHandlingIntentIntent() {
      return ParseErrorHandlingModule_ProvideParseErrorHandlingIntentFactory.provideParseErrorHandlingIntent(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Keys are fully qualified worker class names and must match the class name WorkManager passes
     * to HiltWorkerFactory. A worker renamed or moved without updating its string finds no factory
     * here.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // The raw Provider casts are needed because Java generics are invariant: a Provider of a
      // concrete assisted factory is not a Provider of WorkerAssistedFactory<? extends
      // ListenableWorker>. ImmutableMap's builder throws on a duplicate key or a null entry, so
      // two workers can never share a name here.
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(7).put("velnora.com.tellarix.hidrateandroid.ble.BleOneTimeSyncWorker", (Provider) bleOneTimeSyncWorker_AssistedFactoryProvider).put("velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker", (Provider) blePeriodicSyncServiceWorker_AssistedFactoryProvider).put("velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker", (Provider) bleSyncWorker_AssistedFactoryProvider).put("velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidgetWorker", (Provider) dailyGoalWidgetWorker_AssistedFactoryProvider).put("velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetWorker", (Provider) drinkLogWidgetWorker_AssistedFactoryProvider).put("velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetWorker", (Provider) quickAddWidgetWorker_AssistedFactoryProvider).put("velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidgetWorker", (Provider) weeklyGoalsWidgetWorker_AssistedFactoryProvider).build();
    }

    /**
     * Builds a new map and HiltWorkerFactory on each call; injectTellarixApplication2 is the only
     * caller, so one factory exists per graph. Example: a request for BleSyncWorker's class name
     * finds bleSyncWorker_AssistedFactoryProvider, whose SingleCheck returns the factory from case
     * 34. Its create(context, params) then builds the worker with the shared coordinator.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Builds a new use case per call from the shared day and sip repositories. DrinkLogRepository
     * (11) calls it once at creation and keeps that instance, while DrinkLogViewModel and
     * HistoryDayViewModel get a new one each.
     */
    private GetSipsForDateUseCase getSipsForDateUseCase() {
      return new GetSipsForDateUseCase(dayRepositoryProvider.get(), sipRepositoryProvider.get());
    }

    /**
     * Ids follow the field order above. Scoped bindings are wrapped in DoubleCheck, reusable ones
     * and the workers' assisted factories in SingleCheck; the rest build anew on each get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsModule analyticsModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ParseConfigModule parseConfigModuleParam) {
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<TellarixDatabase>(singletonCImpl, 0));
      this.provideParseConfigProvider = SingleCheck.provider(new SwitchingProvider<ParseConfig>(singletonCImpl, 1));
      this.provideParseConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ParseConfigRepository>(singletonCImpl, 2));
      this.genericConfigCheckProvider = new SwitchingProvider<GenericConfigCheck>(singletonCImpl, 3);
      this.provideRxBleClientProvider = DoubleCheck.provider(new SwitchingProvider<RxBleClient>(singletonCImpl, 4));
      this.bottleConnectionStatusObserverProvider = DoubleCheck.provider(new SwitchingProvider<BottleConnectionStatusObserver>(singletonCImpl, 5));
      this.bleSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<BleSyncManager>(singletonCImpl, 6));
      this.rxBLEConnectCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<RxBLEConnectCoordinator>(singletonCImpl, 7));
      this.rxBLEBottleConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<RxBLEBottleConnectionManager>(singletonCImpl, 8));
      this.trophyDetailShareGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<TrophyDetailShareGenerator>(singletonCImpl, 9));
      this.bottleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BottleRepository>(singletonCImpl, 10));
      this.drinkLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DrinkLogRepository>(singletonCImpl, 11));
      this.userSettingsLifecycleOwnerProvider = DoubleCheck.provider(new SwitchingProvider<UserSettingsLifecycleOwner>(singletonCImpl, 12));
      this.liquidRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LiquidRepository>(singletonCImpl, 13));
      this.bottleExistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<BottleExistUseCase>(singletonCImpl, 14));
      this.sipRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SipRepository>(singletonCImpl, 15));
      this.liquidLifecycleOwnerProvider = DoubleCheck.provider(new SwitchingProvider<LiquidLifecycleOwner>(singletonCImpl, 16));
      this.trophyAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<TrophyAnalyticsManager>(singletonCImpl, 17));
      this.firmwareLifecycleOwnerProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareLifecycleOwner>(singletonCImpl, 18));
      this.dayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DayRepository>(singletonCImpl, 19));
      this.locationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepository>(singletonCImpl, 20));
      this.locationLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider<LocationLifecycleObserver>(singletonCImpl, 21));
      this.awardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AwardRepository>(singletonCImpl, 22));
      this.billingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepository>(singletonCImpl, 23));
      this.integrationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<IntegrationUseCase>(singletonCImpl, 24));
      this.updateGoalUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateGoalUseCase>(singletonCImpl, 25));
      this.updateDaysUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateDaysUseCase>(singletonCImpl, 26));
      this.addUpdateSipUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddUpdateSipUseCase>(singletonCImpl, 27));
      this.addUpdateSipsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddUpdateSipsUseCase>(singletonCImpl, 28));
      this.updateHydrationScoreUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateHydrationScoreUseCase>(singletonCImpl, 29));
      this.thirdPartyIntegrationIntegrityCheckUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ThirdPartyIntegrationIntegrityCheckUseCase>(singletonCImpl, 30));
      this.bleSyncLifecycleObserverProvider = DoubleCheck.provider(new SwitchingProvider<BleSyncLifecycleObserver>(singletonCImpl, 31));
      this.changeBottleGlowUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ChangeBottleGlowUseCase>(singletonCImpl, 32));
      this.blePeriodicSyncServiceWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BlePeriodicSyncServiceWorker_AssistedFactory>(singletonCImpl, 33));
      this.bleSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BleSyncWorker_AssistedFactory>(singletonCImpl, 34));
      this.groupManagerLifecycleOwnerProvider = DoubleCheck.provider(new SwitchingProvider<GroupManagerLifecycleOwner>(singletonCImpl, 35));
      this.makeItGlowUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<MakeItGlowUseCase>(singletonCImpl, 36));
      this.providesAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 37));
      this.providesLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationManager>(singletonCImpl, 38));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 39));
      this.provideHttpCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 40));
      this.provideGenericParseErrorJsonAdapterProvider = DoubleCheck.provider(new SwitchingProvider<JsonAdapter<GenericParseError>>(singletonCImpl, 41));
      this.networkFactoryProvider = DoubleCheck.provider(new SwitchingProvider<NetworkFactory>(singletonCImpl, 42));
      this.googleApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<GoogleApiService>(singletonCImpl, 43));
      this.fitbitServiceProvider = DoubleCheck.provider(new SwitchingProvider<FitbitService>(singletonCImpl, 44));
      this.tellarixServiceProvider = DoubleCheck.provider(new SwitchingProvider<TellarixService>(singletonCImpl, 45));
      this.tellarixServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<TellarixServiceManager>(singletonCImpl, 46));
      this.fitBitServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<FitBitServiceManager>(singletonCImpl, 47));
      this.socialServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<SocialServiceManager>(singletonCImpl, 48));
      this.fitbitUtilsProvider = DoubleCheck.provider(new SwitchingProvider<FitbitUtils>(singletonCImpl, 49));
      this.withingsUtilsProvider = DoubleCheck.provider(new SwitchingProvider<WithingsUtils>(singletonCImpl, 50));
      this.garminHelperProvider = DoubleCheck.provider(new SwitchingProvider<GarminHelper>(singletonCImpl, 51));
      this.firmwareServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareServiceManager>(singletonCImpl, 52));
      this.liquidServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<LiquidServiceManager>(singletonCImpl, 53));
      this.glowStudioServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<GlowStudioServiceManager>(singletonCImpl, 54));
      this.userSettingsServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserSettingsServiceManager>(singletonCImpl, 55));
      this.googleApiManagerProvider = DoubleCheck.provider(new SwitchingProvider<GoogleApiManager>(singletonCImpl, 56));
      this.fitnessUtilsProvider = DoubleCheck.provider(new SwitchingProvider<FitnessUtils>(singletonCImpl, 57));
      this.googleFitHelperProvider = DoubleCheck.provider(new SwitchingProvider<GoogleFitHelper>(singletonCImpl, 58));
      this.glowStudioLauncherProvider = DoubleCheck.provider(new SwitchingProvider<GlowStudioLauncher>(singletonCImpl, 59));
      this.userSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserSettingsRepository>(singletonCImpl, 60));
      this.addUpdateHCSipsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddUpdateHCSipsUseCase>(singletonCImpl, 61));
      this.wearableManagerProvider = DoubleCheck.provider(new SwitchingProvider<WearableManager>(singletonCImpl, 62));
      this.healthConnectIntegrationProvider = DoubleCheck.provider(new SwitchingProvider<HealthConnectIntegration>(singletonCImpl, 63));
      this.firmwareUpdateViewModelProvider = DoubleCheck.provider(new SwitchingProvider<FirmwareUpdateViewModel>(singletonCImpl, 64));
      this.bleOneTimeSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<BleOneTimeSyncWorker_AssistedFactory>(singletonCImpl, 65));
      this.dailyGoalWidgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DailyGoalWidgetWorker_AssistedFactory>(singletonCImpl, 66));
      this.drinkLogWidgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DrinkLogWidgetWorker_AssistedFactory>(singletonCImpl, 67));
      this.quickAddWidgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<QuickAddWidgetWorker_AssistedFactory>(singletonCImpl, 68));
      this.weeklyGoalsWidgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WeeklyGoalsWidgetWorker_AssistedFactory>(singletonCImpl, 69));
    }

    @Override
    public void injectTellarixApplication(TellarixApplication tellarixApplication) {
      injectTellarixApplication2(tellarixApplication);
    }

    /**
     * Broadcast receivers are injected by the singleton component itself, so they reach only
     * singleton bindings.
     */
    @Override
    public void injectPushBroadcastReceiver(PushBroadcastReceiver pushBroadcastReceiver) {
      injectPushBroadcastReceiver2(pushBroadcastReceiver);
    }

    @Override
    public void injectDailyGoalWidget(DailyGoalWidget dailyGoalWidget) {
      injectDailyGoalWidget2(dailyGoalWidget);
    }

    @Override
    public void injectDrinkLogWidgetReceiver(DrinkLogWidgetReceiver drinkLogWidgetReceiver) {
      injectDrinkLogWidgetReceiver2(drinkLogWidgetReceiver);
    }

    @Override
    public void injectQuickAddWidgetReceiver(QuickAddWidgetReceiver quickAddWidgetReceiver) {
      injectQuickAddWidgetReceiver2(quickAddWidgetReceiver);
    }

    @Override
    public void injectWeeklyGoalsWidget(WeeklyGoalsWidget weeklyGoalsWidget) {
      injectWeeklyGoalsWidget2(weeklyGoalsWidget);
    }

    /**
     * Returns an empty set, because no value for this flag is contributed anywhere in this graph.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new builder per call, and each retained component it produces gets its own
     * lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new builder per call; services have only the singleton parent.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Two fields get Lazy wrappers, so building TrophyAnalyticsManager (and with it the network
     * stack) and GenericConfigCheck waits for the application's first get(). DoubleCheck.lazy
     * returns an already double-checked provider as it is, so the trophy Lazy yields the shared
     * instance. The config-check Lazy wraps an unscoped provider and keeps the first new check it
     * makes. The BLE and location observers and AwardRepository are created eagerly here.
     */
    private TellarixApplication injectTellarixApplication2(TellarixApplication instance) {
      TellarixApplication_MembersInjector.injectTrophyAnalyticsManager(instance, DoubleCheck.lazy(trophyAnalyticsManagerProvider));
      TellarixApplication_MembersInjector.injectGenericConfigCheck(instance, DoubleCheck.lazy(genericConfigCheckProvider));
      TellarixApplication_MembersInjector.injectBleLifecycleObserver(instance, bleSyncLifecycleObserverProvider.get());
      TellarixApplication_MembersInjector.injectLocationLifecycleObserver(instance, locationLifecycleObserverProvider.get());
      TellarixApplication_MembersInjector.injectAwardRepository(instance, awardRepositoryProvider.get());
      TellarixApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      // Both interceptor sets in this graph are empty: this one for the application and the one
      // NetworkFactory gets in case 42. FlipperInitializer is constructed directly, not through a
      // binding.
      TellarixApplication_MembersInjector.injectDebugInterceptors(instance, ImmutableSet.of());
      TellarixApplication_MembersInjector.injectFlipperInitializer(instance, new FlipperInitializer());
      return instance;
    }

    /**
     * Field injection after construction: case 7 calls this right after
     * RxBLEConnectCoordinator_Factory.newInstance returns, before DoubleCheck caches and hands out
     * the object. The FirmwareLifecycleOwner field is therefore unset while the coordinator's
     * constructor runs.
     */
    private RxBLEConnectCoordinator injectRxBLEConnectCoordinator(RxBLEConnectCoordinator instance) {
      RxBLEConnectCoordinator_MembersInjector.injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
      return instance;
    }

    /**
     * MakeItGlowUseCase (36) shares the connection manager and bottle repository, and holds its
     * own GenericConfigCheck.
     */
    private PushBroadcastReceiver injectPushBroadcastReceiver2(PushBroadcastReceiver instance) {
      PushBroadcastReceiver_MembersInjector.injectMakeItGlowUseCase(instance, makeItGlowUseCaseProvider.get());
      return instance;
    }

    /**
     * The widget gets the database object from id 0 plus TrophyAnalyticsManager.
     */
    private DailyGoalWidget injectDailyGoalWidget2(DailyGoalWidget instance) {
      DailyGoalWidget_MembersInjector.injectTellarixDatabase(instance, provideDatabaseProvider.get());
      DailyGoalWidget_MembersInjector.injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Sets six fields. The user is read at injection time, and the rest are shared repositories
     * and the trophy manager.
     */
    private DrinkLogWidgetReceiver injectDrinkLogWidgetReceiver2(DrinkLogWidgetReceiver instance) {
      DrinkLogWidgetReceiver_MembersInjector.injectUser(instance, ParseModule_ProvideParseUserFactory.provideParseUser());
      DrinkLogWidgetReceiver_MembersInjector.injectBottleRepository(instance, bottleRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectDayRepository(instance, dayRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectLiquidRepository(instance, liquidRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectSipRepository(instance, sipRepositoryProvider.get());
      DrinkLogWidgetReceiver_MembersInjector.injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same rule: the user is read now, while the repositories, billing and the trophy manager are
     * shared.
     */
    private QuickAddWidgetReceiver injectQuickAddWidgetReceiver2(QuickAddWidgetReceiver instance) {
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
     * Dispatches on id to build one binding. Dependencies are looked up through singletonCImpl's
     * fields when get() runs, not when the provider is made. That is why initialize() may assign a
     * provider before the ones it needs, for example GenericConfigCheck (3) before
     * GroupManagerLifecycleOwner (35).
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final int id;

      /**
       * The parameter type is written fully qualified, but it is the same SingletonCImpl as the
       * field.
       */
      SwitchingProvider(DaggerTellarixApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Builds the database from the application context. The DoubleCheck around id 0 makes
          // every repository, lifecycle owner and view model that asks receive this same object.
          case 0: // com.tellarix.persistence.TellarixDatabase 
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Passes the kept ParseConfigModule and the double-checked repository from id 2; the
          // SingleCheck around this case keeps the resulting ParseConfig for later calls.
          case 1: // com.parse.ParseConfig 
          return (T) ParseConfigModule_ProvideParseConfigFactory.provideParseConfig(singletonCImpl.parseConfigModule, singletonCImpl.provideParseConfigRepositoryProvider.get());

          // Depends only on the module instance, so its creation touches no other provider.
          case 2: // velnora.com.tellarix.ParseConfigRepository 
          return (T) ParseConfigModule_ProvideParseConfigRepositoryFactory.provideParseConfigRepository(singletonCImpl.parseConfigModule);

          // Runs on every get(), because field 3 has no caching wrapper. Example: MainActivity and
          // HomeInnerFragment each call get() and receive two different GenericConfigCheck
          // objects. Both are built on the cached ParseConfig (id 1) and the one
          // GroupManagerLifecycleOwner (id 35), which itself needs TellarixServiceManager.
          case 3: // velnora.com.tellarix.GenericConfigCheck 
          return (T) new GenericConfigCheck(singletonCImpl.provideParseConfigProvider.get(), singletonCImpl.groupManagerLifecycleOwnerProvider.get());

          // A static factory builds the RxBleClient from the context, and only case 8 asks for it.
          case 4: // com.polidea.rxandroidble2.RxBleClient 
          return (T) RxBleClientModule_ProvideRxBleClientFactory.provideRxBleClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Needs only the context. The connection manager, the coordinator and several screens
          // share this observer.
          case 5: // velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver 
          return (T) new BottleConnectionStatusObserver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the context alone; BleSyncLifecycleObserver (31) and the calibration
          // fragments get this same instance.
          case 6: // velnora.com.tellarix.hidrateandroid.ble.BleSyncManager 
          return (T) new BleSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Construction happens in two steps: newInstance receives seven constructor arguments,
          // then injectRxBLEConnectCoordinator sets its FirmwareLifecycleOwner field. Creating it
          // also pulls in the connection manager (8), the bottle repository (10), both sip use
          // cases (27, 28), the service manager (46) and the status observer (5).
          case 7: // velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator 
          return (T) singletonCImpl.injectRxBLEConnectCoordinator(RxBLEConnectCoordinator_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.addUpdateSipUseCaseProvider.get(), singletonCImpl.addUpdateSipsUseCaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.bottleConnectionStatusObserverProvider.get()));

          // Depends on the BLE client (4) and the status observer (5). The coordinator, the
          // service, the workers and the screens all get this one manager.
          case 8: // velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager 
          return (T) new RxBLEBottleConnectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRxBleClientProvider.get(), singletonCImpl.bottleConnectionStatusObserverProvider.get());

          // Takes the cached ParseConfig and the Parse user read at first creation.
          case 9: // velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailShareGenerator 
          return (T) new TrophyDetailShareGenerator(singletonCImpl.provideParseConfigProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // The Parse user passed in is the one returned at first creation. Later requests get
          // this cached repository, and with it that same user object.
          case 10: // com.tellarix.persistence.BottleRepository 
          return (T) new BottleRepository(singletonCImpl.provideDatabaseProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.tellarixServiceManagerProvider.get());

          // Four dependencies. The GetSipsForDateUseCase made here is kept by the repository for
          // the life of the graph, unlike the per-call ones given to view models.
          case 11: // com.tellarix.persistence.DrinkLogRepository 
          return (T) new DrinkLogRepository(singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.getSipsForDateUseCase(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get());

          // Combines UserSettingsServiceManager (55), the database and the context.
          case 12: // velnora.com.tellarix.hidrateandroid.settings.UserSettingsLifecycleOwner 
          return (T) new UserSettingsLifecycleOwner(singletonCImpl.userSettingsServiceManagerProvider.get(), singletonCImpl.provideDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Depends only on the database.
          case 13: // com.tellarix.persistence.LiquidRepository 
          return (T) new LiquidRepository(singletonCImpl.provideDatabaseProvider.get());

          // Wraps the shared bottle repository and the user read at first creation.
          case 14: // velnora.com.tellarix.hidrateandroid.tapToTrack.BottleExistUseCase 
          return (T) new BottleExistUseCase(singletonCImpl.bottleRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // Needs DayRepository, so creating SipRepository first also creates DayRepository (19).
          case 15: // com.tellarix.persistence.SipRepository 
          return (T) new SipRepository(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // Uses LiquidServiceManager (53), the database and the context; MainActivity and
          // DeprecatedSettingsFragment share it.
          case 16: // velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner 
          return (T) new LiquidLifecycleOwner(singletonCImpl.liquidServiceManagerProvider.get(), singletonCImpl.provideDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Takes TellarixService (45) itself rather than TellarixServiceManager, so it does not
          // receive the error Intent or the error adapter that the managers get.
          case 17: // velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager 
          return (T) new TrophyAnalyticsManager(singletonCImpl.tellarixServiceProvider.get());

          // Uses FirmwareServiceManager (52), the database and the context. It is also injected
          // into the coordinator after the coordinator's construction.
          case 18: // velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner 
          return (T) new FirmwareLifecycleOwner(singletonCImpl.firmwareServiceManagerProvider.get(), singletonCImpl.provideDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Database, service manager and the user read at first creation; most use cases and
          // fitness helpers reuse this one repository.
          case 19: // com.tellarix.persistence.DayRepository 
          return (T) new DayRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // Combines the context with the LocationManager from id 38; LocationLifecycleObserver
          // (21) wraps this same repository.
          case 20: // com.tellarix.location.LocationRepository 
          return (T) new LocationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesLocationManagerProvider.get());

          // Injected eagerly into the application, which therefore creates the location repository
          // and LocationManager during application injection.
          case 21: // com.tellarix.location.LocationLifecycleObserver 
          return (T) new LocationLifecycleObserver(singletonCImpl.locationRepositoryProvider.get());

          // Needs only the service manager, so its first creation builds the network stack if
          // nothing has yet.
          case 22: // velnora.com.tellarix.hidrateandroid.repositories.AwardRepository 
          return (T) new AwardRepository(singletonCImpl.tellarixServiceManagerProvider.get());

          // Needs only the context; every billing consumer in the graph gets this one instance.
          case 23: // com.tellarix.iap.BillingRepository 
          return (T) new BillingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Six arguments, four of them fitness or analytics singletons. The Parse user is read
          // when this singleton is first created.
          case 24: // velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase 
          return (T) new IntegrationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.googleFitHelperProvider.get(), singletonCImpl.garminHelperProvider.get(), singletonCImpl.withingsUtilsProvider.get(), singletonCImpl.trophyAnalyticsManagerProvider.get());

          // Context plus DayRepository. WithingsUtils, GarminHelper and GoogleFitHelper all share
          // this instance.
          case 25: // velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase 
          return (T) new UpdateGoalUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dayRepositoryProvider.get());

          // Day repository and service manager; only MainActivity receives it.
          case 26: // velnora.com.tellarix.hidrateandroid.fragments.UpdateDaysUseCase 
          return (T) new UpdateDaysUseCase(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get());

          // Eleven arguments. AddUpdateSipsUseCase in case 28 takes the same list in the same
          // order, yet the two are separate singletons and neither holds the other.
          case 27: // velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase 
          return (T) new AddUpdateSipUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.fitBitServiceManagerProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.fitbitUtilsProvider.get(), singletonCImpl.googleFitHelperProvider.get());

          case 28: // velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipsUseCase 
          return (T) new AddUpdateSipsUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.fitBitServiceManagerProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.fitbitUtilsProvider.get(), singletonCImpl.googleFitHelperProvider.get());

          // Context, day and sip repositories and billing.
          case 29: // velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase 
          return (T) new UpdateHydrationScoreUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.billingRepositoryProvider.get());

          // Reads the Parse user at first creation and reuses the shared Fitbit and Withings
          // helpers.
          case 30: // velnora.com.tellarix.hidrateandroid.utils.fitness.ThirdPartyIntegrationIntegrityCheckUseCase 
          return (T) new ThirdPartyIntegrationIntegrityCheckUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.fitbitUtilsProvider.get(), singletonCImpl.withingsUtilsProvider.get());

          // Wraps the same BleSyncManager (6) that the calibration fragments receive, and the
          // application injects this observer eagerly.
          case 31: // velnora.com.tellarix.hidrateandroid.ble.BleSyncLifecycleObserver 
          return (T) new BleSyncLifecycleObserver(singletonCImpl.bleSyncManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Passes the Application, not the plain context, through ProvideApplicationFactory.
          case 32: // velnora.com.tellarix.hidrateandroid.fragments.ChangeBottleGlowUseCase 
          return (T) new ChangeBottleGlowUseCase(singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.genericConfigCheckProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Returns an anonymous assisted factory. The worker's Context and WorkerParameters come
          // from WorkManager at create() time, while the coordinator and connection manager are
          // looked up on each create(), from double-checked providers. SingleCheck keeps the
          // factory object itself for reuse.
          case 33: // velnora.com.tellarix.hidrateandroid.ble.BlePeriodicSyncServiceWorker_AssistedFactory 
          return (T) new BlePeriodicSyncServiceWorker_AssistedFactory() {
            @Override
            public BlePeriodicSyncServiceWorker create(Context context, WorkerParameters workerParams) {
              return new BlePeriodicSyncServiceWorker(context, workerParams, singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
            }
          };

          // Like case 33, but the worker needs only the coordinator.
          case 34: // velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker_AssistedFactory 
          return (T) new BleSyncWorker_AssistedFactory() {
            @Override
            public BleSyncWorker create(Context context, WorkerParameters workerParams) {
              return new BleSyncWorker(context, workerParams, singletonCImpl.rxBLEConnectCoordinatorProvider.get());
            }
          };

          // Needs only the service manager; GenericConfigCheck instances all share this one owner.
          case 35: // velnora.com.tellarix.GroupManagerLifecycleOwner 
          return (T) new GroupManagerLifecycleOwner(singletonCImpl.tellarixServiceManagerProvider.get());

          // Connection manager, bottle repository and a new GenericConfigCheck, fixed at first
          // creation since this binding is double-checked.
          case 36: // velnora.com.tellarix.hidrateandroid.parse.MakeItGlowUseCase 
          return (T) new MakeItGlowUseCase(singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.genericConfigCheckProvider.get());

          // The only case that passes the kept AnalyticsModule instance to its factory.
          case 37: // velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager 
          return (T) AnalyticsModule_ProvidesAnalyticsManagerFactory.providesAnalyticsManager(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the context through a static factory; only LocationRepository asks for it.
          case 38: // android.location.LocationManager 
          return (T) LocationModule_ProvidesLocationManagerFactory.providesLocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Moshi has no inputs here, and the adapter (41) and NetworkFactory (42) share it
          // through the DoubleCheck at id 39.
          case 39: // com.squareup.moshi.Moshi 
          return (T) NetworkModule_Companion_ProvideMoshiFactory.provideMoshi();

          // The HTTP cache is built from the context; only NetworkFactory uses it.
          case 40: // okhttp3.Cache 
          return (T) NetworkModule_Companion_ProvideHttpCacheFactory.provideHttpCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built from the cached Moshi (39); the six managers that handle Parse errors share this
          // adapter.
          case 41: // com.squareup.moshi.JsonAdapter<GenericParseError> 
          return (T) NetworkModule_Companion_ProvideGenericParseErrorJsonAdapterFactory.provideGenericParseErrorJsonAdapter(singletonCImpl.provideMoshiProvider.get());

          // The interceptor set is an empty ImmutableSet, so the AuthInterceptor from
          // authInterceptor() is the only interceptor passed. It is created here once, because
          // NetworkFactory is double-checked.
          case 42: // com.tellarix.networking.NetworkFactory 
          return (T) new NetworkFactory(singletonCImpl.provideHttpCacheProvider.get(), ImmutableSet.<Interceptor>of(), singletonCImpl.authInterceptor(), singletonCImpl.provideMoshiProvider.get());

          // GoogleApiService, FitbitService (44) and TellarixService (45) all take the one cached
          // NetworkFactory.
          case 43: // com.tellarix.networking.GoogleApiService 
          return (T) NetworkModule_Companion_GoogleApiServiceFactory.googleApiService(singletonCImpl.networkFactoryProvider.get());

          case 44: // com.tellarix.networking.FitbitService 
          return (T) NetworkModule_Companion_FitbitServiceFactory.fitbitService(singletonCImpl.networkFactoryProvider.get());

          case 45: // com.tellarix.networking.TellarixService 
          return (T) NetworkModule_Companion_TellarixServiceFactory.tellarixService(singletonCImpl.networkFactoryProvider.get());

          // Four arguments: the service (45), the context, a new error-handling Intent and the
          // error adapter (41). Cases 48 and 52 to 54 use the same four, and case 55 adds the
          // Parse user.
          case 46: // com.tellarix.networking.managers.TellarixServiceManager 
          return (T) new TellarixServiceManager(singletonCImpl.tellarixServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.parseNetworkingErrorHandlingIntentIntent(), singletonCImpl.provideGenericParseErrorJsonAdapterProvider.get());

          // Uses the FitbitService (44) rather than TellarixService, with the Parse user read at
          // first creation.
          case 47: // com.tellarix.networking.managers.FitBitServiceManager 
          return (T) new FitBitServiceManager(singletonCImpl.fitbitServiceProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          case 48: // com.tellarix.networking.managers.SocialServiceManager 
          return (T) new SocialServiceManager(singletonCImpl.tellarixServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.parseNetworkingErrorHandlingIntentIntent(), singletonCImpl.provideGenericParseErrorJsonAdapterProvider.get());

          // Depends only on FitBitServiceManager (47).
          case 49: // velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils 
          return (T) new FitbitUtils(singletonCImpl.fitBitServiceManagerProvider.get());

          // Service manager plus UpdateGoalUseCase (25).
          case 50: // velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils 
          return (T) new WithingsUtils(singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.updateGoalUseCaseProvider.get());

          // Four singletons, including AddUpdateSipUseCase (27). Creating this helper first
          // therefore builds most repositories.
          case 51: // velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper 
          return (T) new GarminHelper(singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.addUpdateSipUseCaseProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.updateGoalUseCaseProvider.get());

          case 52: // com.tellarix.networking.managers.FirmwareServiceManager 
          return (T) new FirmwareServiceManager(singletonCImpl.tellarixServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.parseNetworkingErrorHandlingIntentIntent(), singletonCImpl.provideGenericParseErrorJsonAdapterProvider.get());

          case 53: // com.tellarix.networking.managers.LiquidServiceManager 
          return (T) new LiquidServiceManager(singletonCImpl.tellarixServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.parseNetworkingErrorHandlingIntentIntent(), singletonCImpl.provideGenericParseErrorJsonAdapterProvider.get());

          case 54: // com.tellarix.networking.managers.GlowStudioServiceManager 
          return (T) new GlowStudioServiceManager(singletonCImpl.tellarixServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.parseNetworkingErrorHandlingIntentIntent(), singletonCImpl.provideGenericParseErrorJsonAdapterProvider.get());

          // The same four arguments as case 46, plus the Parse user read when this manager is
          // first created.
          case 55: // com.tellarix.networking.managers.UserSettingsServiceManager 
          return (T) new UserSettingsServiceManager(singletonCImpl.tellarixServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.parseNetworkingErrorHandlingIntentIntent(), singletonCImpl.provideGenericParseErrorJsonAdapterProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());

          // Built on GoogleApiService (43) alone.
          case 56: // com.tellarix.networking.managers.GoogleApiManager 
          return (T) new GoogleApiManager(singletonCImpl.googleApiServiceProvider.get());

          // Aggregates the Fitbit, Withings and Google Fit helpers with DayRepository, so these
          // are the very instances the settings screens also receive.
          case 57: // velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils 
          return (T) new FitnessUtils(singletonCImpl.fitbitUtilsProvider.get(), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.withingsUtilsProvider.get(), singletonCImpl.googleFitHelperProvider.get());

          // Day repository, UpdateGoalUseCase and the service manager.
          case 58: // velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper 
          return (T) new GoogleFitHelper(singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.updateGoalUseCaseProvider.get(), singletonCImpl.tellarixServiceManagerProvider.get());

          // Bottle repository, connection manager and billing, all shared.
          case 59: // velnora.com.tellarix.hidrateandroid.glowStudio.GlowStudioLauncher 
          return (T) new GlowStudioLauncher(singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get(), singletonCImpl.billingRepositoryProvider.get());

          // Database plus UserSettingsServiceManager (55).
          case 60: // com.tellarix.persistence.UserSettingsRepository 
          return (T) new UserSettingsRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.userSettingsServiceManagerProvider.get());

          // Nine arguments, including an inline CurrentUserProvider and WearableManager (62);
          // HealthConnectIntegration is its only consumer.
          case 61: // velnora.com.tellarix.hidrateandroid.fragments.AddUpdateHCSipsUseCase 
          return (T) new AddUpdateHCSipsUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get(), new CurrentUserProvider(), singletonCImpl.tellarixServiceManagerProvider.get(), singletonCImpl.wearableManagerProvider.get());

          // Context plus DayRepository.
          case 62: // velnora.com.tellarix.hidrateandroid.utils.WearableManager 
          return (T) new WearableManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dayRepositoryProvider.get());

          // Application plus AddUpdateHCSipsUseCase (61).
          case 63: // velnora.com.tellarix.hidrateandroid.utils.HealthConnectIntegration 
          return (T) new HealthConnectIntegration(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.addUpdateHCSipsUseCaseProvider.get());

          // Built here as a double-checked singleton from the Application, FirmwareServiceManager
          // (52) and FirmwareLifecycleOwner (18).
          case 64: // velnora.com.tellarix.hidrateandroid.activities.secret.FirmwareUpdateViewModel 
          return (T) new FirmwareUpdateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.firmwareServiceManagerProvider.get(), singletonCImpl.firmwareLifecycleOwnerProvider.get());

          // Same shape as case 33: the coordinator and connection manager are resolved at each
          // create().
          case 65: // velnora.com.tellarix.hidrateandroid.ble.BleOneTimeSyncWorker_AssistedFactory 
          return (T) new BleOneTimeSyncWorker_AssistedFactory() {
            @Override
            public BleOneTimeSyncWorker create(Context context, WorkerParameters workerParams) {
              return new BleOneTimeSyncWorker(context, workerParams, singletonCImpl.rxBLEConnectCoordinatorProvider.get(), singletonCImpl.rxBLEBottleConnectionManagerProvider.get());
            }
          };

          // The daily-goal worker needs nothing beyond what WorkManager supplies, so create() only
          // forwards the two assisted arguments.
          case 66: // velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidgetWorker_AssistedFactory 
          return (T) new DailyGoalWidgetWorker_AssistedFactory() {
            @Override
            public DailyGoalWidgetWorker create(Context context, WorkerParameters workerParams) {
              return new DailyGoalWidgetWorker(context, workerParams);
            }
          };

          // Resolves four repositories and the Parse user on each create(), so the user is the one
          // current when the worker is built, not when the factory was.
          case 67: // velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetWorker_AssistedFactory 
          return (T) new DrinkLogWidgetWorker_AssistedFactory() {
            @Override
            public DrinkLogWidgetWorker create(Context context, WorkerParameters workerParams) {
              return new DrinkLogWidgetWorker(context, workerParams, singletonCImpl.dayRepositoryProvider.get(), singletonCImpl.sipRepositoryProvider.get(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.bottleRepositoryProvider.get(), ParseModule_ProvideParseUserFactory.provideParseUser());
            }
          };

          // Reads the user, the liquid repository and the user-settings repository at each
          // create().
          case 68: // velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetWorker_AssistedFactory 
          return (T) new QuickAddWidgetWorker_AssistedFactory() {
            @Override
            public QuickAddWidgetWorker create(Context context, WorkerParameters workerParams) {
              return new QuickAddWidgetWorker(context, workerParams, ParseModule_ProvideParseUserFactory.provideParseUser(), singletonCImpl.liquidRepositoryProvider.get(), singletonCImpl.userSettingsRepositoryProvider.get());
            }
          };

          // Only DayRepository is added to the two assisted arguments.
          case 69: // velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidgetWorker_AssistedFactory 
          return (T) new WeeklyGoalsWidgetWorker_AssistedFactory() {
            @Override
            public WeeklyGoalsWidgetWorker create(Context context, WorkerParameters workerParams) {
              return new WeeklyGoalsWidgetWorker(context, workerParams, singletonCImpl.dayRepositoryProvider.get());
            }
          };

          // initialize() assigns ids 0 to 69. Any other value throws AssertionError carrying the
          // id the first time get() runs.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
