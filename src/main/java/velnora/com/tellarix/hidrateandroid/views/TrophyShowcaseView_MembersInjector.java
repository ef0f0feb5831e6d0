/*
 * Fills a TrophyShowcaseView's awardRepository field. injectMembers asks the stored provider for a
 * repository on every call and passes it to injectAwardRepository, which assigns it directly.
 * create only forwards to the constructor.
 */
package velnora.com.tellarix.hidrateandroid.views;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import javax.inject.Provider;

public final class TrophyShowcaseView_MembersInjector implements MembersInjector<TrophyShowcaseView> {
  private final Provider<AwardRepository> awardRepositoryProvider;

  public TrophyShowcaseView_MembersInjector(Provider<AwardRepository> awardRepositoryProvider) {
    this.awardRepositoryProvider = awardRepositoryProvider;
  }

  public static MembersInjector<TrophyShowcaseView> create(
      Provider<AwardRepository> awardRepositoryProvider) {
    return new TrophyShowcaseView_MembersInjector(awardRepositoryProvider);
  }

  @Override
  public void injectMembers(TrophyShowcaseView instance) {
    injectAwardRepository(instance, awardRepositoryProvider.get());
  }

  public static void injectAwardRepository(TrophyShowcaseView instance,
      AwardRepository awardRepository) {
    // Plain field assignment, so awardRepository must be non-private in TrophyShowcaseView, and a
    // null argument is stored as is.
    instance.awardRepository = awardRepository;
  }
}
