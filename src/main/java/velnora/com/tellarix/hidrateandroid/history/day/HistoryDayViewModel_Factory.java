/*
 * Builds HistoryDayViewModel instances for the Dagger graph. The factory holds one javax.inject
 * Provider for each constructor argument. Each get call asks every provider for a value and passes
 * the five results, in constructor order, to newInstance, which calls the constructor. create is a
 * static shortcut to the constructor, and newInstance serves callers that already hold the
 * dependencies and do not need the providers.
 */
package velnora.com.tellarix.hidrateandroid.history.day;

import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.DrinkLogRepository;
import com.tellarix.persistence.GetSipsForDateUseCase;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryDayViewModel_Factory implements Factory<HistoryDayViewModel> {
  private final Provider<DayRepository> dayRepositoryProvider;

  /**
   * The type is GetSipsForDateUseCase, and the field name does not change that; its value goes in
   * as the second constructor argument.
   */
  private final Provider<GetSipsForDateUseCase> getSipsForTodayUseCaseProvider;

  private final Provider<DrinkLogRepository> drinkLogRepositoryProvider;

  private final Provider<User> userProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HistoryDayViewModel_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<GetSipsForDateUseCase> getSipsForTodayUseCaseProvider,
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.getSipsForTodayUseCaseProvider = getSipsForTodayUseCaseProvider;
    this.drinkLogRepositoryProvider = drinkLogRepositoryProvider;
    this.userProvider = userProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HistoryDayViewModel get() {
    // Every call builds a new view model and queries each provider again. Whether the
    // repositories, user and dispatcher are shared instances depends on their own bindings, not on
    // this factory. If any provider throws, no view model is built.
    return newInstance(dayRepositoryProvider.get(), getSipsForTodayUseCaseProvider.get(), drinkLogRepositoryProvider.get(), userProvider.get(), dispatcherProvider.get());
  }

  public static HistoryDayViewModel_Factory create(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<GetSipsForDateUseCase> getSipsForTodayUseCaseProvider,
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HistoryDayViewModel_Factory(dayRepositoryProvider, getSipsForTodayUseCaseProvider, drinkLogRepositoryProvider, userProvider, dispatcherProvider);
  }

  public static HistoryDayViewModel newInstance(DayRepository dayRepository,
      GetSipsForDateUseCase getSipsForTodayUseCase, DrinkLogRepository drinkLogRepository,
      User user, CoroutineDispatcher dispatcher) {
    return new HistoryDayViewModel(dayRepository, getSipsForTodayUseCase, drinkLogRepository, user, dispatcher);
  }
}
