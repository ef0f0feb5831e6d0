/*
 * Sets the TellarixServiceManager and UpdateGoalUseCase fields on an existing
 * ReminderMenuFragment. injectMembers takes one value from each stored provider and passes it to
 * the matching static setter, which writes the field directly. For this to work, both fields must
 * be non-private and reachable from this package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

public final class ReminderMenuFragment_MembersInjector implements MembersInjector<ReminderMenuFragment> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  public ReminderMenuFragment_MembersInjector(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  public static MembersInjector<ReminderMenuFragment> create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new ReminderMenuFragment_MembersInjector(tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  @Override
  public void injectMembers(ReminderMenuFragment instance) {
    // The service manager is assigned before the use case. Neither step checks for null, so
    // whatever a provider returns is stored as it is.
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  /**
   * Public and static so that other generated code can set this one field without going through a
   * provider.
   */
  public static void injectTellarixServiceManager(ReminderMenuFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(ReminderMenuFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}
