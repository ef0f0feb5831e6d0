/*
 * Fills the one injectable field of a HydrationScoreDetailFragment, the update-hydration-score use
 * case, from a provider. injectMembers fetches a value on each call and passes it to the static
 * setter. The setter assigns the field directly, so that field must not be private.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase;

import javax.inject.Provider;

public final class HydrationScoreDetailFragment_MembersInjector implements MembersInjector<HydrationScoreDetailFragment> {
  private final Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider;

  public HydrationScoreDetailFragment_MembersInjector(
      Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider) {
    this.updateHydrationScoreUseCaseProvider = updateHydrationScoreUseCaseProvider;
  }

  public static MembersInjector<HydrationScoreDetailFragment> create(
      Provider<UpdateHydrationScoreUseCase> updateHydrationScoreUseCaseProvider) {
    return new HydrationScoreDetailFragment_MembersInjector(updateHydrationScoreUseCaseProvider);
  }

  /**
   * Each call does a fresh provider lookup. Calling it again on the same fragment overwrites the
   * earlier value.
   */
  @Override
  public void injectMembers(HydrationScoreDetailFragment instance) {
    injectUpdateHydrationScoreUseCase(instance, updateHydrationScoreUseCaseProvider.get());
  }

  public static void injectUpdateHydrationScoreUseCase(HydrationScoreDetailFragment instance,
      UpdateHydrationScoreUseCase updateHydrationScoreUseCase) {
    instance.updateHydrationScoreUseCase = updateHydrationScoreUseCase;
  }
}
