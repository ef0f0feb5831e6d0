/*
 * Declares the single method that injects dependencies into a given FriendsTrophiesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social;

public interface FriendsTrophiesFragment_GeneratedInjector {
  void injectFriendsTrophiesFragment(FriendsTrophiesFragment friendsTrophiesFragment);
}
