/*
 * Declares the one method a component uses to inject dependencies into a SortedFriendsFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends;

public interface SortedFriendsFragment_GeneratedInjector {
  void injectSortedFriendsFragment(SortedFriendsFragment sortedFriendsFragment);
}
