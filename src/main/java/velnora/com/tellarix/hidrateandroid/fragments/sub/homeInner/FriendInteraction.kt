/*
 * Callback that passes a clicked active friend to its handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import com.tellarix.networking.models.social.ActiveFriend

interface FriendInteraction {
    fun friendClicked(activeFriend: ActiveFriend)
}
