/*
 * Produces OnboardGoalViewModel objects from a User, a TellarixServiceManager and a
 * CoroutineDispatcher. The factory made in create() holds the three providers, and get() feeds
 * their current values into newInstance. newInstance can also be called directly with values
 * already in hand.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates a fresh OnboardGoalViewModel on every get(), resolving User, TellarixServiceManager and
 * CoroutineDispatcher at that moment.
 */
public final class OnboardGoalViewModel_Factory implements Factory<OnboardGoalViewModel> {
  private final Provider<User> userProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OnboardGoalViewModel_Factory(Provider<User> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.userProvider = userProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OnboardGoalViewModel get() {
    // Arguments are evaluated left to right, so the user provider is asked first; if it throws,
    // the other two are never queried.
    return newInstance(userProvider.get(), tellarixServiceManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * Unlike the dependency-free factories, this returns a new factory on every call.
   */
  public static OnboardGoalViewModel_Factory create(Provider<User> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OnboardGoalViewModel_Factory(userProvider, tellarixServiceManagerProvider, dispatcherProvider);
  }

  /**
   * Adds no null checks; the arguments go straight to the constructor.
   */
  public static OnboardGoalViewModel newInstance(User user,
      TellarixServiceManager tellarixServiceManager, CoroutineDispatcher dispatcher) {
    return new OnboardGoalViewModel(user, tellarixServiceManager, dispatcher);
  }
}
