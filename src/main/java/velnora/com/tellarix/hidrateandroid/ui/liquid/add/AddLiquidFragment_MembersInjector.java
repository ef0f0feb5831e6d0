/*
 * Fills three fields on an add-liquid fragment: a trophy analytics manager, Fitbit utilities and a
 * Google Fit helper. The injector holds one provider for each field. injectMembers asks each
 * provider for a value in turn and writes it through a matching static setter. Those setters can
 * also be called on their own to set a single field.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;

import javax.inject.Provider;

public final class AddLiquidFragment_MembersInjector implements MembersInjector<AddLiquidFragment> {
  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<GoogleFitHelper> googleFitHelperProvider;

  public AddLiquidFragment_MembersInjector(
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider, Provider<GoogleFitHelper> googleFitHelperProvider) {
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.googleFitHelperProvider = googleFitHelperProvider;
  }

  /**
   * Same as calling the constructor, but the injector is returned typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<AddLiquidFragment> create(
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider,
      Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<GoogleFitHelper> googleFitHelperProvider) {
    return new AddLiquidFragment_MembersInjector(trophyAnalyticsManagerProvider, fitbitUtilsProvider, googleFitHelperProvider);
  }

  @Override
  public void injectMembers(AddLiquidFragment instance) {
    // Fields are filled in this order. If a provider throws, injection stops partway and the later
    // fields stay unset.
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
    injectFitbitUtils(instance, fitbitUtilsProvider.get());
    injectGoogleFitHelper(instance, googleFitHelperProvider.get());
  }

  public static void injectTrophyAnalyticsManager(AddLiquidFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    // The field is assigned directly, so it must not be private in the fragment.
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }

  public static void injectFitbitUtils(AddLiquidFragment instance, FitbitUtils fitbitUtils) {
    instance.fitbitUtils = fitbitUtils;
  }

  public static void injectGoogleFitHelper(AddLiquidFragment instance,
      GoogleFitHelper googleFitHelper) {
    instance.googleFitHelper = googleFitHelper;
  }
}
