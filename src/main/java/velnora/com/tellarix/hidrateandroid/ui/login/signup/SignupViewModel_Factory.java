/*
 * Builds SignupViewModel objects for Dagger from two stored providers, one for the service manager
 * and one for the Application. Each get() reads both providers and forwards the values to
 * newInstance, which calls the view model constructor. The static create() method is how the
 * wiring code obtains a factory.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.signup;

import android.app.Application;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<Application> applicationProvider;

  public SignupViewModel_Factory(Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<Application> applicationProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SignupViewModel get() {
    // Both providers are read again on each get(), so the providers' scopes decide whether view
    // models share an instance; argument order follows the constructor.
    return newInstance(tellarixServiceManagerProvider.get(), applicationProvider.get());
  }

  public static SignupViewModel_Factory create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<Application> applicationProvider) {
    return new SignupViewModel_Factory(tellarixServiceManagerProvider, applicationProvider);
  }

  public static SignupViewModel newInstance(TellarixServiceManager tellarixServiceManager,
      Application application) {
    return new SignupViewModel(tellarixServiceManager, application);
  }
}
