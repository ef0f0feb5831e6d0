/*
 * Performs field injection for FriendFragment. The fragment's socialServiceManager field is
 * assigned from a provider each time injectMembers runs. The static injectSocialServiceManager
 * lets callers assign a value they already hold, without a provider. The assignment writes the
 * field directly, so that field must stay reachable from this package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendFragment_MembersInjector implements MembersInjector<FriendFragment> {
  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  public FriendFragment_MembersInjector(
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    this.socialServiceManagerProvider = socialServiceManagerProvider;
  }

  public static MembersInjector<FriendFragment> create(
      Provider<SocialServiceManager> socialServiceManagerProvider) {
    return new FriendFragment_MembersInjector(socialServiceManagerProvider);
  }

  @Override
  public void injectMembers(FriendFragment instance) {
    // Gets a value from the provider on every call, so injecting twice may assign a different
    // instance.
    injectSocialServiceManager(instance, socialServiceManagerProvider.get());
  }

  public static void injectSocialServiceManager(FriendFragment instance,
      SocialServiceManager socialServiceManager) {
    instance.socialServiceManager = socialServiceManager;
  }
}
