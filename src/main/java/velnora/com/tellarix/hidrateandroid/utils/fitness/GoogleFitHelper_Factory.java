/*
 * Creates GoogleFitHelper objects through Dagger's Factory interface from three providers: the day
 * repository, the goal use case and the service manager. get reads each provider again on every
 * call and passes the values to newInstance, which calls the GoogleFitHelper constructor in that
 * order. create is the static way to build the factory, and every get returns a new helper.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

public final class GoogleFitHelper_Factory implements Factory<GoogleFitHelper> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  public GoogleFitHelper_Factory(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  @Override
  public GoogleFitHelper get() {
    // newInstance relies on the constructor taking these three arguments in exactly this order.
    return newInstance(
        dayRepositoryProvider.get(),
        updateGoalUseCaseProvider.get(),
        tellarixServiceManagerProvider.get());
  }

  public static GoogleFitHelper_Factory create(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new GoogleFitHelper_Factory(
        dayRepositoryProvider,
        updateGoalUseCaseProvider,
        tellarixServiceManagerProvider);
  }

  public static GoogleFitHelper newInstance(
      DayRepository dayRepository,
      UpdateGoalUseCase updateGoalUseCase,
      TellarixServiceManager tellarixServiceManager) {
    return new GoogleFitHelper(dayRepository, updateGoalUseCase, tellarixServiceManager);
  }
}
