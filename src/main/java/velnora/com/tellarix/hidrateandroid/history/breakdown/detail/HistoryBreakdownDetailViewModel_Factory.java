/*
 * Builds HistoryBreakdownDetailViewModel instances from three Providers: drink log repository,
 * user and coroutine dispatcher. create only stores the Providers, so nothing is fetched until get
 * runs. get takes one value from each Provider, in constructor order, and passes them to
 * newInstance, which is the only place the constructor is called.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail;

import com.tellarix.persistence.DrinkLogRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryBreakdownDetailViewModel_Factory implements Factory<HistoryBreakdownDetailViewModel> {
  private final Provider<DrinkLogRepository> drinkLogRepositoryProvider;

  private final Provider<User> userProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HistoryBreakdownDetailViewModel_Factory(
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.drinkLogRepositoryProvider = drinkLogRepositoryProvider;
    this.userProvider = userProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HistoryBreakdownDetailViewModel get() {
    // The Providers are asked again on every call. Whether two ViewModels share a repository, user
    // or dispatcher depends on how those Providers are scoped.
    return newInstance(drinkLogRepositoryProvider.get(), userProvider.get(), dispatcherProvider.get());
  }

  public static HistoryBreakdownDetailViewModel_Factory create(
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HistoryBreakdownDetailViewModel_Factory(drinkLogRepositoryProvider, userProvider, dispatcherProvider);
  }

  public static HistoryBreakdownDetailViewModel newInstance(
      DrinkLogRepository drinkLogRepository, User user, CoroutineDispatcher dispatcher) {
    // Callers that already hold the three values can use this to skip the Providers entirely.
    return new HistoryBreakdownDetailViewModel(drinkLogRepository, user, dispatcher);
  }
}
