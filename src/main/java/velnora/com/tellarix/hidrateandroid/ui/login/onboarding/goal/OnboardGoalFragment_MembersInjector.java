/*
 * Fills an OnboardGoalFragment's three injected fields from providers held since construction.
 * injectMembers resolves each provider at call time and passes the value to a static setter. Those
 * setters can also be called on their own when a caller already has the value.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

/**
 * Assigns OnboardGoalFragment's fields directly, so dayRepository, tellarixServiceManager and
 * updateGoalUseCase must stay assignable from this package.
 */
public final class OnboardGoalFragment_MembersInjector implements MembersInjector<OnboardGoalFragment> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until injectMembers runs.
   */
  public OnboardGoalFragment_MembersInjector(Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  /**
   * Returns a new injector on every call, typed as the MembersInjector interface.
   */
  public static MembersInjector<OnboardGoalFragment> create(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new OnboardGoalFragment_MembersInjector(dayRepositoryProvider, tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  /**
   * The order is fixed: repository, then service manager, then use case. If a provider throws, the
   * later fields stay unset and the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(OnboardGoalFragment instance) {
    injectDayRepository(instance, dayRepositoryProvider.get());
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  /**
   * Overwrites any value already in the field, and nothing here rejects null.
   */
  public static void injectDayRepository(OnboardGoalFragment instance,
      DayRepository dayRepository) {
    instance.dayRepository = dayRepository;
  }

  public static void injectTellarixServiceManager(OnboardGoalFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(OnboardGoalFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}
