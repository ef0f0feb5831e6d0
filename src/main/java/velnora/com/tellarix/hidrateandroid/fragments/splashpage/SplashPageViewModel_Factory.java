/*
 * Factory for SplashPageViewModel that takes a BillingRepository and a coroutine dispatcher from
 * two Providers. create wraps the providers once. Each get() builds a new view model from the
 * providers' current values. The static newInstance lets callers pass ready-made values and skip
 * the providers.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

import com.tellarix.iap.BillingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPageViewModel_Factory implements Factory<SplashPageViewModel> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SplashPageViewModel_Factory(Provider<BillingRepository> billingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SplashPageViewModel get() {
    // Both providers are read again on every call, so nothing is cached between view models.
    return newInstance(billingRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SplashPageViewModel_Factory create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SplashPageViewModel_Factory(billingRepositoryProvider, dispatcherProvider);
  }

  // This is the only place in this factory that calls the view model constructor. Both get() and
  // direct callers end up here.
  public static SplashPageViewModel newInstance(BillingRepository billingRepository,
      CoroutineDispatcher dispatcher) {
    return new SplashPageViewModel(billingRepository, dispatcher);
  }
}
