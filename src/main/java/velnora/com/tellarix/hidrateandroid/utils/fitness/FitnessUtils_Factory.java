/*
 * Builds FitnessUtils objects through Dagger's Factory interface. It holds one Provider per
 * constructor argument; get asks each provider for a value on every call and hands them to
 * newInstance, which runs the FitnessUtils constructor directly. create is the static way to build
 * the factory from the four providers. Each get returns a new FitnessUtils, so sharing one
 * instance depends on how this factory is used, not on this class.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;

import javax.inject.Provider;

public final class FitnessUtils_Factory implements Factory<FitnessUtils> {
  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<WithingsUtils> withingsUtilsProvider;

  private final Provider<GoogleFitHelper> googleFitHelperProvider;

  public FitnessUtils_Factory(
      Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<WithingsUtils> withingsUtilsProvider,
      Provider<GoogleFitHelper> googleFitHelperProvider) {
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.withingsUtilsProvider = withingsUtilsProvider;
    this.googleFitHelperProvider = googleFitHelperProvider;
  }

  @Override
  public FitnessUtils get() {
    // The argument order must match the FitnessUtils constructor: Fitbit helper, day repository,
    // Withings helper, Google Fit helper.
    return newInstance(
        fitbitUtilsProvider.get(),
        dayRepositoryProvider.get(),
        withingsUtilsProvider.get(),
        googleFitHelperProvider.get());
  }

  public static FitnessUtils_Factory create(
      Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<WithingsUtils> withingsUtilsProvider,
      Provider<GoogleFitHelper> googleFitHelperProvider) {
    return new FitnessUtils_Factory(
        fitbitUtilsProvider,
        dayRepositoryProvider,
        withingsUtilsProvider,
        googleFitHelperProvider);
  }

  public static FitnessUtils newInstance(
      FitbitUtils fitbitUtils,
      DayRepository dayRepository,
      WithingsUtils withingsUtils,
      GoogleFitHelper googleFitHelper) {
    return new FitnessUtils(fitbitUtils, dayRepository, withingsUtils, googleFitHelper);
  }
}
