/*
 * Fills a GlowStudioOnBoardingFragment's billing repository and analytics manager fields from two
 * Providers kept since construction. injectMembers asks each Provider for a value on every call
 * and hands it to a static setter. Callers that already hold the values can call those setters
 * directly. The direct field assignments need both fields to be non-private and visible in this
 * package.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.onboarding;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class GlowStudioOnBoardingFragment_MembersInjector implements MembersInjector<GlowStudioOnBoardingFragment> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GlowStudioOnBoardingFragment_MembersInjector(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<GlowStudioOnBoardingFragment> create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GlowStudioOnBoardingFragment_MembersInjector(billingRepositoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GlowStudioOnBoardingFragment instance) {
    // The billing repository is set before the analytics manager. If a Provider throws, injection
    // stops and any later field keeps its old value.
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectBillingRepository(GlowStudioOnBoardingFragment instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }

  public static void injectAnalyticsManager(GlowStudioOnBoardingFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
