/*
 * Declares the method Hilt uses to inject a FriendFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

public interface FriendFragment_GeneratedInjector {
  void injectFriendFragment(FriendFragment friendFragment);
}
