package velnora.com.tellarix.hidrateandroid.ui.login.login;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LoginViewModel on every get(); this factory caches nothing itself.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  public LoginViewModel_Factory(Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider is read on each call, so whether TellarixServiceManager is shared depends on how
    // that provider is scoped.
    return newInstance(tellarixServiceManagerProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new LoginViewModel_Factory(tellarixServiceManagerProvider);
  }

  /**
   * Constructs from an already resolved TellarixServiceManager without going through a provider.
   */
  public static LoginViewModel newInstance(TellarixServiceManager tellarixServiceManager) {
    return new LoginViewModel(tellarixServiceManager);
  }
}
