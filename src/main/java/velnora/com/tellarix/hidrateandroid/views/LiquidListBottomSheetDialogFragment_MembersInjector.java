/*
 * Fills a LiquidListBottomSheetDialogFragment's genericConfigCheck and billingRepository fields
 * through Dagger. injectMembers takes one instance from each Provider per call, the config check
 * first, and hands each to a static setter that writes the fragment's field directly, so those
 * fields must be visible to this package. Either static setter can also be called alone to set a
 * single field.
 */
package velnora.com.tellarix.hidrateandroid.views;

import com.tellarix.iap.BillingRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;

import javax.inject.Provider;

public final class LiquidListBottomSheetDialogFragment_MembersInjector implements MembersInjector<LiquidListBottomSheetDialogFragment> {
  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public LiquidListBottomSheetDialogFragment_MembersInjector(
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  public static MembersInjector<LiquidListBottomSheetDialogFragment> create(
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new LiquidListBottomSheetDialogFragment_MembersInjector(genericConfigCheckProvider, billingRepositoryProvider);
  }

  @Override
  public void injectMembers(LiquidListBottomSheetDialogFragment instance) {
    // Provider.get runs on every call, so whether fragments share instances depends on how each
    // type is bound.
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
  }

  public static void injectGenericConfigCheck(LiquidListBottomSheetDialogFragment instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  public static void injectBillingRepository(LiquidListBottomSheetDialogFragment instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }
}
