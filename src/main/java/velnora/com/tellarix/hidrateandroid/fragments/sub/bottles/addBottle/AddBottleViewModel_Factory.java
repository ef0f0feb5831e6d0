/*
 * Builds AddBottleViewModel objects for Dagger from two stored providers, one for a
 * CoroutineDispatcher and one for a User. The public constructor and the static create only keep
 * the providers. Each get call resolves both providers and passes the values to newInstance, which
 * runs the view model constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddBottleViewModel_Factory implements Factory<AddBottleViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<User> userProvider;

  public AddBottleViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<User> userProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.userProvider = userProvider;
  }

  @Override
  public AddBottleViewModel get() {
    // Each call asks both providers again and builds a new view model, so provider scoping alone
    // decides whether the dispatcher or User are shared.
    return newInstance(dispatcherProvider.get(), userProvider.get());
  }

  public static AddBottleViewModel_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<User> userProvider) {
    return new AddBottleViewModel_Factory(dispatcherProvider, userProvider);
  }

  /**
   * Takes values that are already resolved and forwards them unchanged, in the constructor's
   * order.
   */
  public static AddBottleViewModel newInstance(CoroutineDispatcher dispatcher, User user) {
    return new AddBottleViewModel(dispatcher, user);
  }
}
