/*
 * Builds AllFriendsViewModel objects for Dagger by drawing a GetFriendContentUseCase and a
 * SocialServiceManager from two providers and passing them to the view model's constructor. The
 * static create wraps the two providers in a factory, and get reads them each time it is called.
 * Callers that already hold both dependencies can use newInstance and skip the providers.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.sub.social.GetFriendContentUseCase;

import javax.inject.Provider;

public final class AllFriendsViewModel_Factory implements Factory<AllFriendsViewModel> {
  /**
   * Read on every get, so whether each view model shares one use case depends on how this provider
   * is scoped.
   */
  private final Provider<GetFriendContentUseCase> getFriendContentUseCaseProvider;

  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  public AllFriendsViewModel_Factory(
      Provider<GetFriendContentUseCase> getFriendContentUseCaseProvider,
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    this.getFriendContentUseCaseProvider = getFriendContentUseCaseProvider;
    this.socialServiceManagerProvider = socialServiceManagerProvider;
  }

  @Override
  public AllFriendsViewModel get() {
    // Java evaluates these arguments left to right, so the use case is resolved before the service
    // manager, matching the constructor's parameter order.
    return newInstance(getFriendContentUseCaseProvider.get(), socialServiceManagerProvider.get());
  }

  public static AllFriendsViewModel_Factory create(
      Provider<GetFriendContentUseCase> getFriendContentUseCaseProvider,
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    return new AllFriendsViewModel_Factory(getFriendContentUseCaseProvider, socialServiceManagerProvider);
  }

  /**
   * Plain constructor call with no null checks on either argument.
   */
  public static AllFriendsViewModel newInstance(GetFriendContentUseCase getFriendContentUseCase,
      SocialServiceManager socialServiceManager) {
    return new AllFriendsViewModel(getFriendContentUseCase, socialServiceManager);
  }
}
