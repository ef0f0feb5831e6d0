/*
 * Fills the two injected fields of an OnboardWakeSleepFragment after the fragment has been built.
 * injectMembers reads the service manager and the goal-update use case from their providers. It
 * hands each value to a static setter that assigns the field directly, so both fields must be
 * visible from this package. Other code can call the static setters to inject one field at a time.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

public final class OnboardWakeSleepFragment_MembersInjector implements MembersInjector<OnboardWakeSleepFragment> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  public OnboardWakeSleepFragment_MembersInjector(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  public static MembersInjector<OnboardWakeSleepFragment> create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new OnboardWakeSleepFragment_MembersInjector(tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  @Override
  public void injectMembers(OnboardWakeSleepFragment instance) {
    // The service manager is set before the use case; if the first provider throws,
    // updateGoalUseCase is left unassigned.
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  /**
   * Overwrites the field on every call, so injecting twice replaces the earlier value rather than
   * failing.
   */
  public static void injectTellarixServiceManager(OnboardWakeSleepFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(OnboardWakeSleepFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}
