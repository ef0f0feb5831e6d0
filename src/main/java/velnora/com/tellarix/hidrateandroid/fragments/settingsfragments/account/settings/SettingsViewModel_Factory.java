/*
 * Factory that builds a SettingsViewModel from a User and the Application, each taken from its own
 * Provider. The DI component calls create once with the two providers. Each get() call then builds
 * a new view model.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings;

import android.app.Application;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<User> userProvider;

  private final Provider<Application> applicationProvider;

  public SettingsViewModel_Factory(Provider<User> userProvider,
      Provider<Application> applicationProvider) {
    this.userProvider = userProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are queried on every call, so each view model gets whatever instances those
    // providers hand out at that moment.
    return newInstance(userProvider.get(), applicationProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<User> userProvider,
      Provider<Application> applicationProvider) {
    return new SettingsViewModel_Factory(userProvider, applicationProvider);
  }

  // Static entry that builds the view model directly from values the caller already holds, without
  // going through providers.
  public static SettingsViewModel newInstance(User user, Application application) {
    return new SettingsViewModel(user, application);
  }
}
