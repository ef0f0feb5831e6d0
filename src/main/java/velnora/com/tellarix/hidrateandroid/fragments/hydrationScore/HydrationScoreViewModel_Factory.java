/*
 * Builds a HydrationScoreViewModel from a drink log repository, a User and a coroutine dispatcher.
 * Each get call asks all three providers in that order and passes the results to the static
 * newInstance. Callers that already hold the three values can call newInstance directly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

import com.tellarix.persistence.DrinkLogRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HydrationScoreViewModel_Factory implements Factory<HydrationScoreViewModel> {
  private final Provider<DrinkLogRepository> drinkLogRepositoryProvider;

  /**
   * The User comes from a provider like the other dependencies. Each new view model therefore
   * receives whatever User that provider returns at the moment get runs.
   */
  private final Provider<User> userProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HydrationScoreViewModel_Factory(
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.drinkLogRepositoryProvider = drinkLogRepositoryProvider;
    this.userProvider = userProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Returns a new view model on every call, with no caching.
   */
  @Override
  public HydrationScoreViewModel get() {
    return newInstance(drinkLogRepositoryProvider.get(), userProvider.get(), dispatcherProvider.get());
  }

  public static HydrationScoreViewModel_Factory create(
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HydrationScoreViewModel_Factory(drinkLogRepositoryProvider, userProvider, dispatcherProvider);
  }

  public static HydrationScoreViewModel newInstance(DrinkLogRepository drinkLogRepository, User user,
      CoroutineDispatcher dispatcher) {
    return new HydrationScoreViewModel(drinkLogRepository, user, dispatcher);
  }
}
