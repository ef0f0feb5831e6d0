/*
 * Supplies WithingsUtils to dependency injection. get() fetches a TellarixServiceManager and an
 * UpdateGoalUseCase from their providers and passes both, in that order, to the constructor;
 * create wraps the providers, and newInstance takes ready values.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness.Withings;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;

import javax.inject.Provider;

/**
 * Builds a WithingsUtils from a TellarixServiceManager and an UpdateGoalUseCase, each taken from
 * its provider.
 */
public final class WithingsUtils_Factory implements Factory<WithingsUtils> {
  /**
   * Providers are stored rather than values, so each get() asks for fresh ones and returns a new
   * WithingsUtils.
   */
  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

  public WithingsUtils_Factory(Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.updateGoalUseCaseProvider = updateGoalUseCaseProvider;
  }

  @Override
  public WithingsUtils get() {
    return newInstance(tellarixServiceManagerProvider.get(), updateGoalUseCaseProvider.get());
  }

  public static WithingsUtils_Factory create(
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<UpdateGoalUseCase> updateGoalUseCaseProvider) {
    return new WithingsUtils_Factory(tellarixServiceManagerProvider, updateGoalUseCaseProvider);
  }

  public static WithingsUtils newInstance(TellarixServiceManager tellarixServiceManager,
      UpdateGoalUseCase updateGoalUseCase) {
    // A null passed here from Java fails Kotlin's parameter check in the constructor, since both
    // parameters are non-null types.
    return new WithingsUtils(tellarixServiceManager, updateGoalUseCase);
  }
}
