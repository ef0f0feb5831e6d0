/*
 * Callback for asking the implementer to reload its friends.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

interface RefreshFriendsListener {
    fun refreshFriends()
}
