/*
 * Copies dependencies from eight stored providers onto the matching fields of a
 * SettingsGoalFragment instance. injectMembers asks each provider for a value with get() and hands
 * it to a static setter that assigns one field, so the fragment's fields must be reachable from
 * this package. The providers are fixed at construction and queried again on every injection, so
 * whether two fragments share an object depends on how each provider is scoped. Each static setter
 * can also be called alone to set a single field.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, whose injectMembers method fills a fragment that was built
 * elsewhere rather than constructing one.
 */
public final class SettingsGoalFragment_MembersInjector implements MembersInjector<SettingsGoalFragment> {
  /**
   * A provider is held instead of the service manager itself so that a fresh get() happens at each
   * injection.
   */
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<FitnessUtils> fitnessUtilsProvider;

  private final Provider<GarminHelper> garminHelperProvider;

  private final Provider<WithingsUtils> withingsUtilsProvider;

  private final Provider<GoogleFitHelper> googleFitHelperProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  /**
   * Only stores the providers; no get() runs here, so no dependency is created until injectMembers
   * is called.
   */
  public SettingsGoalFragment_MembersInjector(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<FitnessUtils> fitnessUtilsProvider,
      Provider<GarminHelper> garminHelperProvider, Provider<WithingsUtils> withingsUtilsProvider,
      Provider<GoogleFitHelper> googleFitHelperProvider,
      Provider<DayRepository> dayRepositoryProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.fitnessUtilsProvider = fitnessUtilsProvider;
    this.garminHelperProvider = garminHelperProvider;
    this.withingsUtilsProvider = withingsUtilsProvider;
    this.googleFitHelperProvider = googleFitHelperProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
  }

  /**
   * Static factory that passes the eight providers through unchanged in the constructor's order;
   * because each Provider has a distinct type argument, a swapped argument fails to compile.
   */
  public static MembersInjector<SettingsGoalFragment> create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<FitnessUtils> fitnessUtilsProvider,
      Provider<GarminHelper> garminHelperProvider, Provider<WithingsUtils> withingsUtilsProvider,
      Provider<GoogleFitHelper> googleFitHelperProvider,
      Provider<DayRepository> dayRepositoryProvider) {
    return new SettingsGoalFragment_MembersInjector(tellarixServiceManagerProvider, trophyAnalyticsManagerProvider, fitbitUtilsProvider, fitnessUtilsProvider, garminHelperProvider, withingsUtilsProvider, googleFitHelperProvider, dayRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsGoalFragment instance) {
    // Fields are filled one at a time in this order; if a provider's get() throws, the fields
    // after it stay unset while the earlier ones are already assigned.
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
    injectFitbitUtils(instance, fitbitUtilsProvider.get());
    injectFitnessUtils(instance, fitnessUtilsProvider.get());
    injectGarminHelper(instance, garminHelperProvider.get());
    injectWithingsUtils(instance, withingsUtilsProvider.get());
    injectGoogleFitHelper(instance, googleFitHelperProvider.get());
    injectDayRepository(instance, dayRepositoryProvider.get());
  }

  /**
   * Assigns straight to the field with no null check, so a null argument leaves the field null.
   */
  public static void injectTellarixServiceManager(SettingsGoalFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectTrophyAnalyticsManager(SettingsGoalFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }

  /**
   * Each static setter touches only its own field, so a caller can replace one dependency without
   * supplying the other seven providers.
   */
  public static void injectFitbitUtils(SettingsGoalFragment instance, FitbitUtils fitbitUtils) {
    instance.fitbitUtils = fitbitUtils;
  }

  public static void injectFitnessUtils(SettingsGoalFragment instance, FitnessUtils fitnessUtils) {
    instance.fitnessUtils = fitnessUtils;
  }

  public static void injectGarminHelper(SettingsGoalFragment instance, GarminHelper garminHelper) {
    instance.garminHelper = garminHelper;
  }

  public static void injectWithingsUtils(SettingsGoalFragment instance,
      WithingsUtils withingsUtils) {
    instance.withingsUtils = withingsUtils;
  }

  public static void injectGoogleFitHelper(SettingsGoalFragment instance,
      GoogleFitHelper googleFitHelper) {
    instance.googleFitHelper = googleFitHelper;
  }

  public static void injectDayRepository(SettingsGoalFragment instance,
      DayRepository dayRepository) {
    instance.dayRepository = dayRepository;
  }
}
