/*
 * Builds AllChallengesViewModel objects for Dagger. get() pulls a SocialServiceManager from the
 * held provider and hands it to newInstance, which calls the view model's constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllChallengesViewModel_Factory implements Factory<AllChallengesViewModel> {
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  public AllChallengesViewModel_Factory(Provider<SocialServiceManager> socialServiceManagerProvider) {
    this.socialServiceManagerProvider = socialServiceManagerProvider;
  }

  @Override
  public AllChallengesViewModel get() {
    // newInstance uses new, so every get() returns a distinct view model, even if the provider
    // returns the same manager each time.
    return newInstance(socialServiceManagerProvider.get());
  }

  public static AllChallengesViewModel_Factory create(
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    return new AllChallengesViewModel_Factory(socialServiceManagerProvider);
  }

  public static AllChallengesViewModel newInstance(SocialServiceManager socialServiceManager) {
    return new AllChallengesViewModel(socialServiceManager);
  }
}
