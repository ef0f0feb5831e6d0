/*
 * Fills a SettingsRemindersFragment's TellarixServiceManager and UpdateGoalUseCase fields:
 * injectMembers calls get() on each stored provider and passes the result to a static setter that
 * assigns the field directly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

/**
 * Fills tellarixServiceManager and updateGoalUseCase on a SettingsRemindersFragment. The providers
 * are kept and queried again on each injection.
 */
public final class SettingsRemindersFragment_MembersInjector implements MembersInjector<SettingsRemindersFragment> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  /**
   * Only stores the providers; get() is deferred to injectMembers, so building this injector
   * creates no dependencies.
   */
  public SettingsRemindersFragment_MembersInjector(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  public static MembersInjector<SettingsRemindersFragment> create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new SettingsRemindersFragment_MembersInjector(tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  @Override
  public void injectMembers(SettingsRemindersFragment instance) {
    // The service manager is set before the use case; a failure in the second get() leaves the
    // first field already set.
    injectTellarixServiceManager(instance, tellarixServiceManagerProvider.get());
    injectUpdateGoalUseCase(instance, updateGoalUseCaseProvider.get());
  }

  /**
   * The static setters assign without checks and can be used alone to set one field on an existing
   * fragment.
   */
  public static void injectTellarixServiceManager(SettingsRemindersFragment instance,
      TellarixServiceManager tellarixServiceManager) {
    instance.tellarixServiceManager = tellarixServiceManager;
  }

  public static void injectUpdateGoalUseCase(SettingsRemindersFragment instance,
      UpdateGoalUseCase updateGoalUseCase) {
    instance.updateGoalUseCase = updateGoalUseCase;
  }
}
