/*
 * Supplies AccountViewModel instances from six Dagger providers. get resolves every provider on
 * each call and forwards the values to newInstance, which invokes the constructor with the same
 * parameter order. Any change to the constructor signature has to be mirrored in the fields,
 * create, get and newInstance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

import android.app.Application;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.CurrentUserProvider;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  /**
   * Each field keeps a provider rather than a value, so dependencies resolve only when get runs.
   */
  private final Provider<CurrentUserProvider> userProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private AccountViewModel_Factory(Provider<CurrentUserProvider> userProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Application> applicationProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.userProvider = userProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.applicationProvider = applicationProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  /**
   * Produces a new view model on every call; nothing is cached here, so repeated calls build
   * separate instances, each holding whatever the providers return at that moment.
   */
  @Override
  public AccountViewModel get() {
    return newInstance(userProvider.get(), billingRepositoryProvider.get(), tellarixDatabaseProvider.get(), dispatcherProvider.get(), applicationProvider.get(), tellarixServiceManagerProvider.get());
  }

  /**
   * Wraps the six providers without invoking any, so creating this factory does no dependency
   * work.
   */
  public static AccountViewModel_Factory create(Provider<CurrentUserProvider> userProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Application> applicationProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new AccountViewModel_Factory(userProvider, billingRepositoryProvider, tellarixDatabaseProvider, dispatcherProvider, applicationProvider, tellarixServiceManagerProvider);
  }

  /**
   * Builds the view model from values already in hand; argument order mirrors the constructor, and
   * no value is checked for null here.
   */
  public static AccountViewModel newInstance(CurrentUserProvider user,
      BillingRepository billingRepository, TellarixDatabase tellarixDatabase,
      CoroutineDispatcher dispatcher, Application application,
      TellarixServiceManager tellarixServiceManager) {
    return new AccountViewModel(user, billingRepository, tellarixDatabase, dispatcher, application, tellarixServiceManager);
  }
}
