/*
 * Builds DrinkListViewModel instances for Dagger from six stored providers. Neither the
 * constructor nor create resolves anything; they only keep the providers. Each get call pulls one
 * value from every provider and passes them in order to newInstance, which calls the view model
 * constructor. Whether repositories or the user are shared between view models depends on how each
 * provider is scoped, not on this factory.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.UserSettingsRepository;
import com.parse.ParseConfig;

import dagger.internal.Factory;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class DrinkListViewModel_Factory implements Factory<DrinkListViewModel> {
  /**
   * Providers are held rather than values, so building the factory never creates its dependencies;
   * that waits until get runs.
   */
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<ParseConfig> parseConfigProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<User> userProvider;

  public DrinkListViewModel_Factory(Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<ParseConfig> parseConfigProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider, Provider<User> userProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.parseConfigProvider = parseConfigProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public DrinkListViewModel get() {
    // Each provider is asked once per call, and nothing is cached here, so every get returns a new
    // view model.
    return newInstance(userSettingsRepositoryProvider.get(), liquidRepositoryProvider.get(), parseConfigProvider.get(), genericConfigCheckProvider.get(), billingRepositoryProvider.get(), userProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static DrinkListViewModel_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<ParseConfig> parseConfigProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider, Provider<User> userProvider) {
    return new DrinkListViewModel_Factory(userSettingsRepositoryProvider, liquidRepositoryProvider, parseConfigProvider, genericConfigCheckProvider, billingRepositoryProvider, userProvider);
  }

  /**
   * Static so a caller that already holds all six values can build the view model without any
   * providers; the argument order follows the view model's constructor.
   */
  public static DrinkListViewModel newInstance(UserSettingsRepository userSettingsRepository,
      LiquidRepository liquidRepository, ParseConfig parseConfig,
      GenericConfigCheck genericConfigCheck, BillingRepository billingRepository, User user) {
    return new DrinkListViewModel(userSettingsRepository, liquidRepository, parseConfig, genericConfigCheck, billingRepository, user);
  }
}
