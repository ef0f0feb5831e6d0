/*
 * Builds ChangeBottleColorViewModel instances for Dagger from three stored providers. Each get
 * call asks every provider for a value and hands them to newInstance, so each call produces a new
 * view model rather than a cached one.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor;

import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.parse.User;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChangeBottleColorViewModel_Factory implements Factory<ChangeBottleColorViewModel> {
  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<User> userProvider;

  /**
   * Private so that instances come only from create; the providers are kept exactly as passed,
   * with no checks.
   */
  private ChangeBottleColorViewModel_Factory(Provider<BottleRepository> bottleRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<User> userProvider) {
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ChangeBottleColorViewModel get() {
    // Values go in the constructor's order: repository, dispatcher, then user.
    return newInstance(bottleRepositoryProvider.get(), dispatcherProvider.get(), userProvider.get());
  }

  public static ChangeBottleColorViewModel_Factory create(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<User> userProvider) {
    return new ChangeBottleColorViewModel_Factory(bottleRepositoryProvider, dispatcherProvider, userProvider);
  }

  public static ChangeBottleColorViewModel newInstance(BottleRepository bottleRepository,
      CoroutineDispatcher dispatcher, User user) {
    // Static so that code holding concrete values can build the view model without any providers.
    return new ChangeBottleColorViewModel(bottleRepository, dispatcher, user);
  }
}
