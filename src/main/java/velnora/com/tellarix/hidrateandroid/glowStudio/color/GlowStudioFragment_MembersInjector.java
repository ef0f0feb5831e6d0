/*
 * Fills the analyticsManager and billingRepository fields of an existing GlowStudioFragment from
 * two stored providers. injectMembers fetches one value from each provider and hands it to a
 * static setter, and the setters can also be called alone with a value already in hand.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class GlowStudioFragment_MembersInjector implements MembersInjector<GlowStudioFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public GlowStudioFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<GlowStudioFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new GlowStudioFragment_MembersInjector(analyticsManagerProvider, billingRepositoryProvider);
  }

  @Override
  public void injectMembers(GlowStudioFragment instance) {
    // A value is fetched from each provider on every injection; analytics is set before billing,
    // though neither setter reads the other field.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectAnalyticsManager(GlowStudioFragment instance,
      AnalyticsManager analyticsManager) {
    // Assigns the field directly from another class, so the field cannot be private, and nothing
    // here rejects a null value.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBillingRepository(GlowStudioFragment instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}
