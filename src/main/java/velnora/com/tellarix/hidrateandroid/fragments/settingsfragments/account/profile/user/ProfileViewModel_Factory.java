/*
 * Builds ProfileViewModel instances from nine dependencies: the User, a billing repository, a day
 * repository, the database, the service manager, a coroutine dispatcher, the Application, and the
 * Fitbit and Withings helpers. One provider is held per dependency. Each get() call reads all nine
 * providers in constructor order and passes the values to newInstance, which calls the
 * constructor. Callers that already hold the objects can use newInstance without providers.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * The User is read again on every get(), so each view model sees the User that the provider
   * returns when that view model is built.
   */
  private final Provider<User> userProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The view model receives the Application, not a shorter-lived Context.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FitbitUtils> fitbitUtilsProvider;

  private final Provider<WithingsUtils> withingsUtilsProvider;

  public ProfileViewModel_Factory(Provider<User> userProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Application> applicationProvider, Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<WithingsUtils> withingsUtilsProvider) {
    this.userProvider = userProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.applicationProvider = applicationProvider;
    this.fitbitUtilsProvider = fitbitUtilsProvider;
    this.withingsUtilsProvider = withingsUtilsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The nine providers are read left to right. Each call returns a new view model, and the
    // factory keeps no reference to it.
    return newInstance(userProvider.get(), billingRepositoryProvider.get(), dayRepositoryProvider.get(), tellarixDatabaseProvider.get(), tellarixServiceManagerProvider.get(), dispatcherProvider.get(), applicationProvider.get(), fitbitUtilsProvider.get(), withingsUtilsProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<User> userProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Application> applicationProvider, Provider<FitbitUtils> fitbitUtilsProvider,
      Provider<WithingsUtils> withingsUtilsProvider) {
    // Returns a new factory every time. The factory holds only the providers, so two factories
    // built from the same providers behave the same way.
    return new ProfileViewModel_Factory(userProvider, billingRepositoryProvider, dayRepositoryProvider, tellarixDatabaseProvider, tellarixServiceManagerProvider, dispatcherProvider, applicationProvider, fitbitUtilsProvider, withingsUtilsProvider);
  }

  /**
   * The parameter order must match ProfileViewModel's constructor. Any change there has to be
   * repeated here, in get(), in create and in the factory constructor.
   */
  public static ProfileViewModel newInstance(User user,
      BillingRepository billingRepository, DayRepository dayRepository,
      TellarixDatabase tellarixDatabase, TellarixServiceManager tellarixServiceManager,
      CoroutineDispatcher dispatcher, Application application, FitbitUtils fitbitUtils,
      WithingsUtils withingsUtils) {
    return new ProfileViewModel(user, billingRepository, dayRepository, tellarixDatabase, tellarixServiceManager, dispatcher, application, fitbitUtils, withingsUtils);
  }
}
