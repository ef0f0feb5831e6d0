/*
 * Builds DrinkLogViewModel instances from eight dependencies: a dispatcher, the day, drink-log and
 * sip repositories, the sips-for-date use case, the user, a config check and the billing
 * repository. Each dependency is held as a javax.inject Provider. get asks every provider for a
 * value and passes the eight results to newInstance in constructor order. create is a static
 * shortcut to the constructor, and newInstance serves callers that already have the dependencies.
 */
package velnora.com.tellarix.hidrateandroid.history.log;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.DrinkLogRepository;
import com.tellarix.persistence.GetSipsForDateUseCase;
import com.tellarix.persistence.SipRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DrinkLogViewModel_Factory implements Factory<DrinkLogViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<DrinkLogRepository> drinkLogRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<GetSipsForDateUseCase> getSipsForDateUseCaseProvider;

  private final Provider<User> userProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  /**
   * The constructor only stores the providers. Nothing is requested from them until get runs, so
   * building the factory creates none of the dependencies.
   */
  public DrinkLogViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<DrinkLogRepository> drinkLogRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<GetSipsForDateUseCase> getSipsForDateUseCaseProvider, Provider<User> userProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.drinkLogRepositoryProvider = drinkLogRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.getSipsForDateUseCaseProvider = getSipsForDateUseCaseProvider;
    this.userProvider = userProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public DrinkLogViewModel get() {
    // Every call returns a new view model and queries all eight providers again, in argument
    // order. Whether the repositories, user or billing repository are shared instances depends on
    // their own bindings. If any provider throws, no view model is built.
    return newInstance(dispatcherProvider.get(), dayRepositoryProvider.get(), drinkLogRepositoryProvider.get(), sipRepositoryProvider.get(), getSipsForDateUseCaseProvider.get(), userProvider.get(), genericConfigCheckProvider.get(), billingRepositoryProvider.get());
  }

  public static DrinkLogViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<DrinkLogRepository> drinkLogRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<GetSipsForDateUseCase> getSipsForDateUseCaseProvider, Provider<User> userProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new DrinkLogViewModel_Factory(dispatcherProvider, dayRepositoryProvider, drinkLogRepositoryProvider, sipRepositoryProvider, getSipsForDateUseCaseProvider, userProvider, genericConfigCheckProvider, billingRepositoryProvider);
  }

  public static DrinkLogViewModel newInstance(CoroutineDispatcher dispatcher,
      DayRepository dayRepository, DrinkLogRepository drinkLogRepository,
      SipRepository sipRepository, GetSipsForDateUseCase getSipsForDateUseCase, User user,
      GenericConfigCheck genericConfigCheck, BillingRepository billingRepository) {
    // This parameter order is the contract with DrinkLogViewModel's constructor, and get and
    // outside callers both rely on it. Adding or reordering a dependency means changing the
    // fields, constructor, create, get and this call together.
    return new DrinkLogViewModel(dispatcher, dayRepository, drinkLogRepository, sipRepository, getSipsForDateUseCase, user, genericConfigCheck, billingRepository);
  }
}
