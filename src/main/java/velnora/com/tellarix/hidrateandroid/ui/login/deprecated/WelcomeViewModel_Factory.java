/*
 * Dagger factory for WelcomeViewModel. Each get call pulls a TellarixServiceManager from the held
 * provider and passes it to the constructor, so every call yields a new view model. create wraps a
 * provider, and newInstance builds a view model directly from a manager already in hand.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.deprecated;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  public WelcomeViewModel_Factory(Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(tellarixServiceManagerProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new WelcomeViewModel_Factory(tellarixServiceManagerProvider);
  }

  public static WelcomeViewModel newInstance(TellarixServiceManager tellarixServiceManager) {
    return new WelcomeViewModel(tellarixServiceManager);
  }
}
