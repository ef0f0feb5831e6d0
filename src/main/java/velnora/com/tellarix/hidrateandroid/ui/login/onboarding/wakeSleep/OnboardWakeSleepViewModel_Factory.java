/*
 * Builds OnboardWakeSleepViewModel objects for Dagger from three stored providers, for the User,
 * the Application and a coroutine dispatcher. Each get() reads one value from each provider and
 * passes them to newInstance, which calls the view model constructor. The static create() method
 * is how the wiring code obtains a factory; newInstance also lets callers build the view model
 * from values they already hold.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep;

import android.app.Application;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnboardWakeSleepViewModel_Factory implements Factory<OnboardWakeSleepViewModel> {
  private final Provider<User> userProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OnboardWakeSleepViewModel_Factory(Provider<User> userProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.userProvider = userProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardWakeSleepViewModel get() {
    // Values are fetched on each call, not cached, so two view models share a User or dispatcher
    // only if that provider is scoped.
    return newInstance(userProvider.get(), applicationProvider.get(), dispatcherProvider.get());
  }

  public static OnboardWakeSleepViewModel_Factory create(Provider<User> userProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OnboardWakeSleepViewModel_Factory(userProvider, applicationProvider, dispatcherProvider);
  }

  public static OnboardWakeSleepViewModel newInstance(User user, Application application,
      CoroutineDispatcher dispatcher) {
    return new OnboardWakeSleepViewModel(user, application, dispatcher);
  }
}
