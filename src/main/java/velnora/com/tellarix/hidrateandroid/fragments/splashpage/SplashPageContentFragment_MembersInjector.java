/*
 * Fills SplashPageContentFragment's BillingRepository and AnalyticsManager fields once the
 * fragment already exists, which constructor injection cannot do. Each dependency comes from its
 * own Provider, passed in through create. injectMembers reads both providers and hands the values
 * to static setters that write the fragment's fields directly. The fields therefore need to be
 * visible from this package.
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
public final class SplashPageContentFragment_MembersInjector implements MembersInjector<SplashPageContentFragment> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SplashPageContentFragment_MembersInjector(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SplashPageContentFragment> create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SplashPageContentFragment_MembersInjector(billingRepositoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SplashPageContentFragment instance) {
    // The billing repository is assigned before the analytics manager. Each injectMembers call
    // asks both providers for values again.
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectBillingRepository(SplashPageContentFragment instance,
      BillingRepository billingRepository) {
    // This is a plain field write with no checks. Whatever the provider returned, null included,
    // becomes the fragment's value.
    instance.billingRepository = billingRepository;
  }

  public static void injectAnalyticsManager(SplashPageContentFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
