/*
 * Fills the awardRepository field of a FriendsTrophiesFragment from a Dagger Provider.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectAwardRepository, which does the assignment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository;

import javax.inject.Provider;

public final class FriendsTrophiesFragment_MembersInjector implements MembersInjector<FriendsTrophiesFragment> {
  private final Provider<AwardRepository> awardRepositoryProvider;

  public FriendsTrophiesFragment_MembersInjector(Provider<AwardRepository> awardRepositoryProvider) {
    this.awardRepositoryProvider = awardRepositoryProvider;
  }

  public static MembersInjector<FriendsTrophiesFragment> create(
      Provider<AwardRepository> awardRepositoryProvider) {
    return new FriendsTrophiesFragment_MembersInjector(awardRepositoryProvider);
  }

  @Override
  public void injectMembers(FriendsTrophiesFragment instance) {
    // The provider is consulted again on every injection, so its scoping decides whether fragments
    // share one repository.
    injectAwardRepository(instance, awardRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so awardRepository must not be private in FriendsTrophiesFragment.
   * Because the method is static, a caller that already holds a repository can use it without a
   * provider.
   */
  public static void injectAwardRepository(FriendsTrophiesFragment instance,
      AwardRepository awardRepository) {
    instance.awardRepository = awardRepository;
  }
}
