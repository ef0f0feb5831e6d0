/*
 * Builds add-liquid view models for Dagger from eight dependencies: the database, liquid,
 * user-settings and sip repositories, a sip use case, the user, a billing repository and a
 * coroutine dispatcher. The factory keeps one provider per dependency. get asks every provider for
 * a value and passes all eight to newInstance, which calls the view model constructor. create and
 * the constructor are interchangeable ways to build the factory. newInstance lets callers pass
 * ready values without providers.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddLiquidViewModel_Factory implements Factory<AddLiquidViewModel> {
  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<User> userProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Providers are only stored here, so nothing is looked up until get runs.
   */
  public AddLiquidViewModel_Factory(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<SipRepository> sipRepositoryProvider, Provider<User> userProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.addUpdateSipUseCaseProvider = addUpdateSipUseCaseProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.userProvider = userProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddLiquidViewModel get() {
    // Each provider is called once per get, left to right in constructor order. No value is kept
    // between calls, so every get builds a new view model from whatever the providers hand out at
    // that moment.
    return newInstance(tellarixDatabaseProvider.get(), liquidRepositoryProvider.get(), userSettingsRepositoryProvider.get(), addUpdateSipUseCaseProvider.get(), sipRepositoryProvider.get(), userProvider.get(), billingRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static AddLiquidViewModel_Factory create(
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<SipRepository> sipRepositoryProvider, Provider<User> userProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AddLiquidViewModel_Factory(tellarixDatabaseProvider, liquidRepositoryProvider, userSettingsRepositoryProvider, addUpdateSipUseCaseProvider, sipRepositoryProvider, userProvider, billingRepositoryProvider, dispatcherProvider);
  }

  public static AddLiquidViewModel newInstance(TellarixDatabase tellarixDatabase,
      LiquidRepository liquidRepository, UserSettingsRepository userSettingsRepository,
      AddUpdateSipUseCase addUpdateSipUseCase, SipRepository sipRepository, User user,
      BillingRepository billingRepository, CoroutineDispatcher dispatcher) {
    // Arguments reach the constructor by position, in the order the parameters are listed. A
    // change to the view model constructor needs the same change here, in get and in create.
    return new AddLiquidViewModel(tellarixDatabase, liquidRepository, userSettingsRepository, addUpdateSipUseCase, sipRepository, user, billingRepository, dispatcher);
  }
}
