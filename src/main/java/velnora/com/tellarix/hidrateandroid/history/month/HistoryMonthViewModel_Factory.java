/*
 * Builds HistoryMonthViewModel from three repositories (days, sips and drink logs), a User and a
 * CoroutineDispatcher. create stores one provider per dependency. get pulls a value from each
 * provider and passes them by position to newInstance, which calls the constructor. No state is
 * kept beyond the five providers.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.DrinkLogRepository;
import com.tellarix.persistence.SipRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryMonthViewModel_Factory implements Factory<HistoryMonthViewModel> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<DrinkLogRepository> drinkLogRepositoryProvider;

  private final Provider<User> userProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Providers are stored rather than values, so no dependency is resolved until get runs.
   */
  public HistoryMonthViewModel_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.drinkLogRepositoryProvider = drinkLogRepositoryProvider;
    this.userProvider = userProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HistoryMonthViewModel get() {
    // The providers are called in constructor order: day, sip, drink log, user, dispatcher. Each
    // call yields a fresh HistoryMonthViewModel. The repositories and user it receives are new or
    // shared according to each provider's own scoping.
    return newInstance(dayRepositoryProvider.get(), sipRepositoryProvider.get(), drinkLogRepositoryProvider.get(), userProvider.get(), dispatcherProvider.get());
  }

  public static HistoryMonthViewModel_Factory create(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<DrinkLogRepository> drinkLogRepositoryProvider, Provider<User> userProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HistoryMonthViewModel_Factory(dayRepositoryProvider, sipRepositoryProvider, drinkLogRepositoryProvider, userProvider, dispatcherProvider);
  }

  /**
   * The arguments go straight to the constructor in the same order. If the constructor's
   * parameters change, this list, create and get must change with it.
   */
  public static HistoryMonthViewModel newInstance(DayRepository dayRepository,
      SipRepository sipRepository, DrinkLogRepository drinkLogRepository, User user,
      CoroutineDispatcher dispatcher) {
    return new HistoryMonthViewModel(dayRepository, sipRepository, drinkLogRepository, user, dispatcher);
  }
}
