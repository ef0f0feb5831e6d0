/*
 * Builds UpdateHydrationScoreUseCase objects for dependency injection from a Context, day and sip
 * repositories, and a billing repository. get() reads all four providers on each call and passes
 * the values to newInstance in constructor order, so every call returns a new use case. create
 * just stores the providers in a new factory.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import android.content.Context;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateHydrationScoreUseCase_Factory implements Factory<UpdateHydrationScoreUseCase> {
  /**
   * Dependencies are held as providers rather than values, so each get() obtains them at call
   * time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public UpdateHydrationScoreUseCase_Factory(Provider<Context> contextProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public UpdateHydrationScoreUseCase get() {
    // Each provider is read anew per call, so whether use cases share a Context or repository
    // depends on how those providers are scoped.
    return newInstance(contextProvider.get(), dayRepositoryProvider.get(), sipRepositoryProvider.get(), billingRepositoryProvider.get());
  }

  public static UpdateHydrationScoreUseCase_Factory create(Provider<Context> contextProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new UpdateHydrationScoreUseCase_Factory(contextProvider, dayRepositoryProvider, sipRepositoryProvider, billingRepositoryProvider);
  }

  public static UpdateHydrationScoreUseCase newInstance(Context context,
      DayRepository dayRepository, SipRepository sipRepository,
      BillingRepository billingRepository) {
    return new UpdateHydrationScoreUseCase(context, dayRepository, sipRepository, billingRepository);
  }
}
