/*
 * Builds OnboardParameterViewModel objects for Dagger. The constructor stores three providers, for
 * the User, the service manager and a coroutine dispatcher. Each get() reads one value from each
 * provider and passes the values to newInstance, which calls the view model constructor. The
 * static create() method is how the wiring code obtains a factory. newInstance also serves callers
 * that already hold all three values.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnboardParameterViewModel_Factory implements Factory<OnboardParameterViewModel> {
  private final Provider<User> userProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OnboardParameterViewModel_Factory(Provider<User> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.userProvider = userProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardParameterViewModel get() {
    // Providers are read on every get(), not in the constructor, so each provider's scope decides
    // whether separate view models share a value; argument order matches the constructor.
    return newInstance(userProvider.get(), tellarixServiceManagerProvider.get(), dispatcherProvider.get());
  }

  public static OnboardParameterViewModel_Factory create(Provider<User> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OnboardParameterViewModel_Factory(userProvider, tellarixServiceManagerProvider, dispatcherProvider);
  }

  public static OnboardParameterViewModel newInstance(User user,
      TellarixServiceManager tellarixServiceManager, CoroutineDispatcher dispatcher) {
    return new OnboardParameterViewModel(user, tellarixServiceManager, dispatcher);
  }
}
