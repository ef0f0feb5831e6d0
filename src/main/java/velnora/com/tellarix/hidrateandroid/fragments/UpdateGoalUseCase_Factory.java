/*
 * Builds UpdateGoalUseCase objects for dependency injection from the application Context and a day
 * repository. Each get() reads both providers and hands the values to newInstance, giving a new
 * use case per call. create only bundles the providers into a factory.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import android.content.Context;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateGoalUseCase_Factory implements Factory<UpdateGoalUseCase> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  public UpdateGoalUseCase_Factory(Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
  }

  @Override
  public UpdateGoalUseCase get() {
    return newInstance(applicationContextProvider.get(), dayRepositoryProvider.get());
  }

  public static UpdateGoalUseCase_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<DayRepository> dayRepositoryProvider) {
    return new UpdateGoalUseCase_Factory(applicationContextProvider, dayRepositoryProvider);
  }

  /**
   * Constructs the use case directly from values, without going through providers.
   */
  public static UpdateGoalUseCase newInstance(Context applicationContext,
      DayRepository dayRepository) {
    return new UpdateGoalUseCase(applicationContext, dayRepository);
  }
}
