/*
 * Builds OtherNotificationsViewModel instances for Dagger from a User provider and an Application
 * provider.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other;

import android.app.Application;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class OtherNotificationsViewModel_Factory implements Factory<OtherNotificationsViewModel> {
  private final Provider<User> userProvider;

  private final Provider<Application> applicationProvider;

  public OtherNotificationsViewModel_Factory(Provider<User> userProvider,
      Provider<Application> applicationProvider) {
    this.userProvider = userProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OtherNotificationsViewModel get() {
    // The User is fetched before the Application, which follows the order of the view model
    // constructor's parameters. Each call to get resolves both providers again.
    return newInstance(userProvider.get(), applicationProvider.get());
  }

  public static OtherNotificationsViewModel_Factory create(Provider<User> userProvider,
      Provider<Application> applicationProvider) {
    return new OtherNotificationsViewModel_Factory(userProvider, applicationProvider);
  }

  /**
   * Takes arguments that are already resolved, so callers can construct the view model without any
   * providers.
   */
  public static OtherNotificationsViewModel newInstance(User user, Application application) {
    return new OtherNotificationsViewModel(user, application);
  }
}
