/*
 * Builds ChallengeDetailViewModel objects for Dagger. get() pulls a SocialServiceManager from the
 * held provider and hands it to newInstance, which calls the view model's constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeDetailViewModel_Factory implements Factory<ChallengeDetailViewModel> {
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  public ChallengeDetailViewModel_Factory(
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    this.socialServiceManagerProvider = socialServiceManagerProvider;
  }

  @Override
  public ChallengeDetailViewModel get() {
    // newInstance uses new, so every get() returns a distinct view model, even if the provider
    // returns the same manager each time.
    return newInstance(socialServiceManagerProvider.get());
  }

  public static ChallengeDetailViewModel_Factory create(
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    return new ChallengeDetailViewModel_Factory(socialServiceManagerProvider);
  }

  public static ChallengeDetailViewModel newInstance(SocialServiceManager socialServiceManager) {
    return new ChallengeDetailViewModel(socialServiceManager);
  }
}
