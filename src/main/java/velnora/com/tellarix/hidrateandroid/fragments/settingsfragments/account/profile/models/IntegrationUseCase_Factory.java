/*
 * Constructs IntegrationUseCase objects from six dependencies: a Context, the User, helpers for
 * Google Fit, Garmin and Withings, and a trophy analytics manager. One provider is stored per
 * dependency. get() draws a value from each provider and forwards them in constructor order to
 * newInstance, which calls the constructor. Callers that already hold the objects can call
 * newInstance directly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models;

import android.content.Context;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;

import javax.inject.Provider;

public final class IntegrationUseCase_Factory implements Factory<IntegrationUseCase> {
  private final Provider<Context> applicationContextProvider;

  /**
   * The User is read from its provider on every get() call, so each new use case receives whatever
   * User that provider returns at that moment.
   */
  private final Provider<User> userProvider;

  private final Provider<GoogleFitHelper> googleFitHelperProvider;

  private final Provider<GarminHelper> garminHelperProvider;

  private final Provider<WithingsUtils> withingsUtilsProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public IntegrationUseCase_Factory(Provider<Context> applicationContextProvider,
      Provider<User> userProvider, Provider<GoogleFitHelper> googleFitHelperProvider,
      Provider<GarminHelper> garminHelperProvider, Provider<WithingsUtils> withingsUtilsProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userProvider = userProvider;
    this.googleFitHelperProvider = googleFitHelperProvider;
    this.garminHelperProvider = garminHelperProvider;
    this.withingsUtilsProvider = withingsUtilsProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  @Override
  public IntegrationUseCase get() {
    // A fresh IntegrationUseCase is made on each call. When this factory backs the provider given
    // to ProfileComposeFragment's injector, each injected fragment gets its own use case unless a
    // scope elsewhere caches it.
    return newInstance(applicationContextProvider.get(), userProvider.get(), googleFitHelperProvider.get(), garminHelperProvider.get(), withingsUtilsProvider.get(), trophyAnalyticsManagerProvider.get());
  }

  public static IntegrationUseCase_Factory create(Provider<Context> applicationContextProvider,
      Provider<User> userProvider, Provider<GoogleFitHelper> googleFitHelperProvider,
      Provider<GarminHelper> garminHelperProvider, Provider<WithingsUtils> withingsUtilsProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new IntegrationUseCase_Factory(applicationContextProvider, userProvider, googleFitHelperProvider, garminHelperProvider, withingsUtilsProvider, trophyAnalyticsManagerProvider);
  }

  /**
   * The parameter order mirrors IntegrationUseCase's constructor and must be updated together with
   * get(), create and the factory constructor.
   */
  public static IntegrationUseCase newInstance(Context applicationContext, User user,
      GoogleFitHelper googleFitHelper, GarminHelper garminHelper, WithingsUtils withingsUtils,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    return new IntegrationUseCase(applicationContext, user, googleFitHelper, garminHelper, withingsUtils, trophyAnalyticsManager);
  }
}
