/*
 * Builds GetFriendContentUseCase objects for Dagger from two providers: one for
 * SocialServiceManager and one for GetTellarixFriendsFromFacebookFriendsUseCase. get() pulls one
 * value from each provider and passes them to newInstance, which calls the use case's constructor.
 * create() only wraps the providers in a new factory, and the factory keeps no other state.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.facebook.GetTellarixFriendsFromFacebookFriendsUseCase;

import javax.inject.Provider;

public final class GetFriendContentUseCase_Factory implements Factory<GetFriendContentUseCase> {
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<GetTellarixFriendsFromFacebookFriendsUseCase> getTellarixFriendsFromFacebookFriendsUseCaseProvider;

  public GetFriendContentUseCase_Factory(
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<GetTellarixFriendsFromFacebookFriendsUseCase> getTellarixFriendsFromFacebookFriendsUseCaseProvider) {
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.getTellarixFriendsFromFacebookFriendsUseCaseProvider = getTellarixFriendsFromFacebookFriendsUseCaseProvider;
  }

  @Override
  public GetFriendContentUseCase get() {
    // Both providers are asked again on each call, so every get() yields a new use case object,
    // while whether the dependencies are shared depends on how the providers are scoped.
    return newInstance(socialServiceManagerProvider.get(), getTellarixFriendsFromFacebookFriendsUseCaseProvider.get());
  }

  public static GetFriendContentUseCase_Factory create(
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<GetTellarixFriendsFromFacebookFriendsUseCase> getTellarixFriendsFromFacebookFriendsUseCaseProvider) {
    return new GetFriendContentUseCase_Factory(socialServiceManagerProvider, getTellarixFriendsFromFacebookFriendsUseCaseProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers; the argument order has to
   * match the use case's constructor.
   */
  public static GetFriendContentUseCase newInstance(SocialServiceManager socialServiceManager,
      GetTellarixFriendsFromFacebookFriendsUseCase getTellarixFriendsFromFacebookFriendsUseCase) {
    return new GetFriendContentUseCase(socialServiceManager, getTellarixFriendsFromFacebookFriendsUseCase);
  }
}
