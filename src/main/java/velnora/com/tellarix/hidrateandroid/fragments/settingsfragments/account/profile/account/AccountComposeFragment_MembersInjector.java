/*
 * Fills the two dependency fields of an AccountComposeFragment. The constructor, or create, stores
 * one provider per dependency. injectMembers then pulls a value from each provider and passes it
 * to a static setter that writes the fragment's field directly. The setters are public and static,
 * so code that already holds the objects can set a field without building this injector.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.account;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

public final class AccountComposeFragment_MembersInjector implements MembersInjector<AccountComposeFragment> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  public AccountComposeFragment_MembersInjector(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  public static MembersInjector<AccountComposeFragment> create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new AccountComposeFragment_MembersInjector(tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  @Override
  public void injectMembers(AccountComposeFragment instance) {
    // Each provider's get() runs at injection time, so whether fragments share an instance depends
    // on how that provider is scoped. The service manager is assigned before the goal use case.
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  /**
   * The assignment needs the fragment's field to be visible from this package, so the field cannot
   * be private.
   */
  public static void injectTellarixServiceManager(AccountComposeFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(AccountComposeFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}
