/*
 * Builds SocialViewModel objects for Dagger from a SocialServiceManager and a
 * GetFriendContentUseCase, each drawn from its own provider. create stores the providers, and get
 * resolves both afresh on each call. newInstance takes ready values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.sub.social.GetFriendContentUseCase;

import javax.inject.Provider;

public final class SocialViewModel_Factory implements Factory<SocialViewModel> {
  /**
   * Read on every get, so sharing of the service manager across view models depends on this
   * provider's scope.
   */
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<GetFriendContentUseCase> getFriendContentUseCaseProvider;

  public SocialViewModel_Factory(Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<GetFriendContentUseCase> getFriendContentUseCaseProvider) {
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.getFriendContentUseCaseProvider = getFriendContentUseCaseProvider;
  }

  @Override
  public SocialViewModel get() {
    // The service manager comes first here, the reverse of AllFriendsViewModel_Factory, because
    // the order follows SocialViewModel's constructor.
    return newInstance(socialServiceManagerProvider.get(), getFriendContentUseCaseProvider.get());
  }

  public static SocialViewModel_Factory create(
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<GetFriendContentUseCase> getFriendContentUseCaseProvider) {
    return new SocialViewModel_Factory(socialServiceManagerProvider, getFriendContentUseCaseProvider);
  }

  public static SocialViewModel newInstance(SocialServiceManager socialServiceManager,
      GetFriendContentUseCase getFriendContentUseCase) {
    // Direct constructor call with no null checks.
    return new SocialViewModel(socialServiceManager, getFriendContentUseCase);
  }
}
