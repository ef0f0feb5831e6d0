/*
 * Fills the billingRepository field of a QuickAddFragment that already exists. injectMembers takes
 * a value from the stored provider and passes it to the static setter, so callers that already
 * hold a repository can use the setter directly.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAddFragment_MembersInjector implements MembersInjector<QuickAddFragment> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  public QuickAddFragment_MembersInjector(
      Provider<BillingRepository> billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<QuickAddFragment> create(
      Provider<BillingRepository> billingRepositoryProvider) {
    return new QuickAddFragment_MembersInjector(billingRepositoryProvider);
  }

  @Override
  public void injectMembers(QuickAddFragment instance) {
    // Calls get once for each injection; whether fragments share one repository depends on the
    // provider's scope.
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectBillingRepository(QuickAddFragment instance,
      BillingRepository billingRepository) {
    // Assigns the field directly, so the field must not be private in QuickAddFragment.
    instance.billingRepository = billingRepository;
  }
}
