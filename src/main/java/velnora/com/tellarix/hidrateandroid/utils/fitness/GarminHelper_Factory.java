/*
 * Supplies GarminHelper objects through Dagger's Factory interface. Each of the four constructor
 * dependencies is held as a Provider; get asks every provider for a value when it is called and
 * hands them to newInstance, which runs the GarminHelper constructor. create builds the factory
 * from the providers, and newInstance can be used alone when the dependencies are already at hand.
 * Each get returns a new GarminHelper, so whether one instance is shared depends on how the
 * factory is used.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

public final class GarminHelper_Factory implements Factory<GarminHelper> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  public GarminHelper_Factory(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.addUpdateSipUseCaseProvider = addUpdateSipUseCaseProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  @Override
  public GarminHelper get() {
    // The order follows the GarminHelper constructor: service manager, sip use case, day
    // repository, goal use case. Any change to the constructor's parameters must be matched here
    // and in newInstance.
    return newInstance(
        tellarixServiceManagerProvider.get(),
        addUpdateSipUseCaseProvider.get(),
        dayRepositoryProvider.get(),
        updateGoalUseCaseProvider.get());
  }

  public static GarminHelper_Factory create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new GarminHelper_Factory(
        tellarixServiceManagerProvider,
        addUpdateSipUseCaseProvider,
        dayRepositoryProvider,
        updateGoalUseCaseProvider);
  }

  public static GarminHelper newInstance(
      TellarixServiceManager tellarixServiceManager,
      AddUpdateSipUseCase addUpdateSipUseCase,
      DayRepository dayRepository,
      UpdateGoalUseCase updateGoalUseCase) {
    return new GarminHelper(tellarixServiceManager, addUpdateSipUseCase, dayRepository, updateGoalUseCase);
  }
}
