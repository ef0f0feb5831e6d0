/*
 * Holds friend and trophy lists together; both default to empty lists, so either can be left out
 * at construction.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.Trophy

data class FriendsAndTrophies(
    val friends: List<ActiveFriend> = listOf(),
    val trophies: List<Trophy> = listOf()
)
