/*
 * Sealed hierarchy of social actions, so a when over them can be exhaustive; data-class cases
 * carry ids, an Int message, or a friend with trophies.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.Trophy

sealed class SocialAction {
    data class DisplayErrorMessage(val message: Int) : SocialAction()
    /**
     * Cases without payload are singleton objects, compared by identity.
     */
    object GetMyFriends : SocialAction()
    object SeeAllFriends : SocialAction()
    object SeeAllChallenges : SocialAction()
    data class DenyFriendRequest(val id: String): SocialAction()
    data class AcceptFriendRequest(val id: String): SocialAction()
    data class NavigateToChallengeDetails(val id: String): SocialAction()
    data class GoToDetail(val friend: ActiveFriend, val trophies: List<Trophy>): SocialAction()
}
