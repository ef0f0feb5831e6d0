/*
 * Fills the billingRepository field of a LiquidInfoFragment that already exists. injectMembers
 * takes a value from the stored provider and hands it to the static setter, so callers that
 * already hold a repository can use the setter directly.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiquidInfoFragment_MembersInjector implements MembersInjector<LiquidInfoFragment> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public LiquidInfoFragment_MembersInjector(
      Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<LiquidInfoFragment> create(
      Provider<BillingRepository> billingRepositoryProvider) {
    return new LiquidInfoFragment_MembersInjector(billingRepositoryProvider);
  }

  @Override
  public void injectMembers(LiquidInfoFragment instance) {
    // Calls get once for each injection; whether fragments share one repository depends on the
    // provider's scope.
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectBillingRepository(LiquidInfoFragment instance,
      BillingRepository billingRepository) {
    // Assigns the field directly, so the field must not be private in LiquidInfoFragment.
    instance.billingRepository = billingRepository;
  }
}
