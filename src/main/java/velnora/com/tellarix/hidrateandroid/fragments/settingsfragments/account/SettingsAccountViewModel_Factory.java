/*
 * Builds SettingsAccountViewModel instances for Dagger. It holds four providers and, on each
 * get(), takes one value from each and passes them to the view model's constructor. The static
 * create method wraps the providers in a factory. The static newInstance method builds a view
 * model directly from values the caller already has, without going through any providers.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account;

import com.tellarix.iap.BillingRepository;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class SettingsAccountViewModel_Factory implements Factory<SettingsAccountViewModel> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<User> userProvider;

  /**
   * Keeps the providers without calling them; no dependency is resolved until get() runs.
   */
  public SettingsAccountViewModel_Factory(Provider<BillingRepository> billingRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider, Provider<User> userProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SettingsAccountViewModel get() {
    // Asks each provider exactly once per call, in constructor-argument order. Whether the values
    // are shared or new depends on how each provider is bound.
    return newInstance(billingRepositoryProvider.get(), tellarixDatabaseProvider.get(), tellarixServiceManagerProvider.get(), userProvider.get());
  }

  public static SettingsAccountViewModel_Factory create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider, Provider<User> userProvider) {
    return new SettingsAccountViewModel_Factory(billingRepositoryProvider, tellarixDatabaseProvider, tellarixServiceManagerProvider, userProvider);
  }

  public static SettingsAccountViewModel newInstance(BillingRepository billingRepository,
      TellarixDatabase tellarixDatabase, TellarixServiceManager tellarixServiceManager, User user) {
    return new SettingsAccountViewModel(billingRepository, tellarixDatabase, tellarixServiceManager, user);
  }
}
