/*
 * Sets the single AwardRepository field of a SocialRewardsFragment. The value comes from a
 * provider that is stored at construction and read at injection time.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import javax.inject.Provider;

public final class SocialRewardsFragment_MembersInjector implements MembersInjector<SocialRewardsFragment> {
  private final Provider<AwardRepository> awardRepositoryProvider;

  public SocialRewardsFragment_MembersInjector(Provider<AwardRepository> awardRepositoryProvider) {
    this.awardRepositoryProvider = awardRepositoryProvider;
  }

  public static MembersInjector<SocialRewardsFragment> create(
      Provider<AwardRepository> awardRepositoryProvider) {
    return new SocialRewardsFragment_MembersInjector(awardRepositoryProvider);
  }

  @Override
  public void injectMembers(SocialRewardsFragment instance) {
    // A new get call is made for every fragment injected. If it throws, the field remains as it
    // was before the call.
    injectAwardRepository(instance, awardRepositoryProvider.get());
  }

  public static void injectAwardRepository(SocialRewardsFragment instance,
      AwardRepository awardRepository) {
    // Writes a field that is not private, which relies on both classes sharing this package.
    instance.awardRepository = awardRepository;
  }
}
