/*
 * Fills five fields of a HomeInnerFragment: the billing, bottle and liquid repositories, a
 * GenericConfigCheck and an UpdateHydrationScoreUseCase. The constructor or the static create
 * captures the five providers. injectMembers then pulls one value from each provider and passes it
 * to the matching static setter. Each static setter can also be called on its own to set a single
 * field from a value the caller already holds.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.LiquidRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase;

import javax.inject.Provider;

public final class HomeInnerFragment_MembersInjector implements MembersInjector<HomeInnerFragment> {
  /**
   * Each provider stays unresolved until injectMembers runs, so every fragment injected later
   * receives whatever its provider returns at that moment.
   */
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  private final Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider;

  public HomeInnerFragment_MembersInjector(Provider<BillingRepository> billingRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.updateHydrationScoreUseCaseProvider = updateHydrationScoreUseCaseProvider;
  }

  public static MembersInjector<HomeInnerFragment> create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider) {
    // create only forwards to the constructor and adds no validation.
    return new HomeInnerFragment_MembersInjector(billingRepositoryProvider, bottleRepositoryProvider, liquidRepositoryProvider, genericConfigCheckProvider, updateHydrationScoreUseCaseProvider);
  }

  @Override
  public void injectMembers(HomeInnerFragment instance) {
    // Fields are set in a fixed order: billing, bottle, liquid, config check, then use case. If a
    // provider throws partway, the fields set before it keep their new values and the rest keep
    // their previous ones.
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectLiquidRepository(instance, liquidRepositoryProvider.get());
    injectGenericConfigCheck(instance, genericConfigCheckProvider.get());
    injectUpdateHydrationScoreUseCase(instance, updateHydrationScoreUseCaseProvider.get());
  }

  public static void injectBillingRepository(HomeInnerFragment instance,
      BillingRepository billingRepository) {
    // Direct assignment means the field must be accessible from this package; the value is stored
    // without a null check.
    instance.billingRepository = billingRepository;
  }

  public static void injectBottleRepository(HomeInnerFragment instance,
      BottleRepository bottleRepository) {
    // Same pattern as the other setters: one field, no checks, and the last call wins if the
    // setter runs twice.
    instance.bottleRepository = bottleRepository;
  }

  public static void injectLiquidRepository(HomeInnerFragment instance,
      LiquidRepository liquidRepository) {
    instance.liquidRepository = liquidRepository;
  }

  public static void injectGenericConfigCheck(HomeInnerFragment instance,
      GenericConfigCheck genericConfigCheck) {
    instance.genericConfigCheck = genericConfigCheck;
  }

  public static void injectUpdateHydrationScoreUseCase(HomeInnerFragment instance,
      UpdateHydrationScoreUseCase updateHydrationScoreUseCase) {
    // Last setter in the injectMembers sequence, so this field is written only after the other
    // four succeed.
    instance.updateHydrationScoreUseCase = updateHydrationScoreUseCase;
  }
}
