/*
 * Fills SplashPageFragment's BillingRepository and AnalyticsManager fields after the fragment is
 * created. It keeps one Provider per dependency, passed in through create. injectMembers reads
 * each provider and passes the value to a static setter. That setter writes the fragment field
 * directly, so the fields must be reachable from this package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPageFragment_MembersInjector implements MembersInjector<SplashPageFragment> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SplashPageFragment_MembersInjector(Provider<BillingRepository> billingRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SplashPageFragment> create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SplashPageFragment_MembersInjector(billingRepositoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SplashPageFragment instance) {
    // Both providers are queried on each injection, billing first and then analytics.
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectBillingRepository(SplashPageFragment instance,
      BillingRepository billingRepository) {
    // This is a direct assignment with no validation. It replaces any value the fragment held
    // before.
    instance.billingRepository = billingRepository;
  }

  public static void injectAnalyticsManager(SplashPageFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
