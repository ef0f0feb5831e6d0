/*
 * Fills the two injected fields of a BottleRemindersFragment from Dagger providers. create stores
 * the providers. injectMembers pulls one value from each provider on every call and hands it to
 * the static setters, which assign the fragment's fields directly. The setters can also be called
 * on their own with ready values, which skips the providers.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

public final class BottleRemindersFragment_MembersInjector implements MembersInjector<BottleRemindersFragment> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  private BottleRemindersFragment_MembersInjector(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  @Override
  public void injectMembers(BottleRemindersFragment instance) {
    // Each call asks the providers again, so whether fragments share an instance depends on the
    // providers' scope. The service manager is set before the goal use case.
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  public static MembersInjector<BottleRemindersFragment> create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new BottleRemindersFragment_MembersInjector(tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  /**
   * Writes the field directly, so tellarixServiceManager on the fragment must stay visible from
   * this package.
   */
  public static void injectTellarixServiceManager(BottleRemindersFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(BottleRemindersFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}
