/*
 * Builds SecretSettingsViewModel instances for Dagger from an Application and a
 * FirmwareServiceManager. get pulls a value from each provider in that order and passes both to
 * newInstance, which just calls the constructor. create only wraps the providers, so nothing is
 * built until get runs.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret;

import android.app.Application;

import com.tellarix.networking.managers.FirmwareServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecretSettingsViewModel_Factory implements Factory<SecretSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirmwareServiceManager> firmwareServiceManagerProvider;

  public SecretSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FirmwareServiceManager> firmwareServiceManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.firmwareServiceManagerProvider = firmwareServiceManagerProvider;
  }

  @Override
  public SecretSettingsViewModel get() {
    return newInstance(applicationProvider.get(), firmwareServiceManagerProvider.get());
  }

  public static SecretSettingsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FirmwareServiceManager> firmwareServiceManagerProvider) {
    return new SecretSettingsViewModel_Factory(applicationProvider, firmwareServiceManagerProvider);
  }

  /**
   * Usable without providers when both arguments are already at hand; the argument order must
   * match the view model's constructor.
   */
  public static SecretSettingsViewModel newInstance(Application application,
      FirmwareServiceManager firmwareServiceManager) {
    return new SecretSettingsViewModel(application, firmwareServiceManager);
  }
}
