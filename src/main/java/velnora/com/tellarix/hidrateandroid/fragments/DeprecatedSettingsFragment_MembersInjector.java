/*
 * Fills four fields of an existing DeprecatedSettingsFragment: the award repository, the liquid
 * lifecycle owner, a GenericConfigCheck and the billing repository. injectMembers resolves one
 * value per provider and passes each to a static setter that assigns the field directly, so the
 * fields must be visible from this package. Because the fragment is created first and filled
 * afterward, the fields are still null inside its constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.liquid.LiquidLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import javax.inject.Provider;

public final class DeprecatedSettingsFragment_MembersInjector implements MembersInjector<DeprecatedSettingsFragment> {
  private final Provider<AwardRepository> awardRepositoryProvider;

  private final Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public DeprecatedSettingsFragment_MembersInjector(
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.awardRepositoryProvider = awardRepositoryProvider;
    this.liquidLifecycleOwnerProvider = liquidLifecycleOwnerProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; providers are only read when
   * injectMembers runs.
   */
  public static MembersInjector<DeprecatedSettingsFragment> create(
      Provider<AwardRepository> awardRepositoryProvider,
      Provider<LiquidLifecycleOwner> liquidLifecycleOwnerProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new DeprecatedSettingsFragment_MembersInjector(awardRepositoryProvider, liquidLifecycleOwnerProvider, genericConfigCheckProvider, billingRepositoryProvider);
  }

  @Override
  public void injectMembers(DeprecatedSettingsFragment instance) {
    // Fields are set in this fixed order, award repository first and billing repository last; if a
    // provider throws, the fields after it keep their previous values.
    injectAwardRepository(instance, awardRepositoryProvider.get());
    injectLiquidLifecycleOwner(instance, liquidLifecycleOwnerProvider.get());
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  /**
   * Each static setter can assign one field on its own without resolving the other providers; it
   * writes the value as given, including null.
   */
  public static void injectAwardRepository(DeprecatedSettingsFragment instance,
      AwardRepository awardRepository) {
    instance.awardRepository = awardRepository;
  }

  public static void injectLiquidLifecycleOwner(DeprecatedSettingsFragment instance,
      LiquidLifecycleOwner liquidLifecycleOwner) {
    instance.liquidLifecycleOwner = liquidLifecycleOwner;
  }

  public static void injectGenericConfigCheck(DeprecatedSettingsFragment instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  public static void injectBillingRepository(DeprecatedSettingsFragment instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}
