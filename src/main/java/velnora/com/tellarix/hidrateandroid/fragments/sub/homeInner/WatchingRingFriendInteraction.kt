/*
 * Opens a friend's detail screen when a friend is clicked, passing that friend and a copy of the
 * current trophies.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import com.tellarix.networking.models.social.ActiveFriend

import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendFragment

class WatchingRingFriendInteraction internal constructor(
  private val friendsAndTrophies: FriendsAndTrophies,
  private val fragment: HomeInnerFragment
) : FriendInteraction {
  override fun friendClicked(activeFriend: ActiveFriend) {
    val friendFragment = FriendFragment.createInstance(
      activeFriend,
      ArrayList(friendsAndTrophies.trophies),
      null
    )
    (fragment.activity as? MainActivity)?.showSubFragment(friendFragment, true)
  }
}
