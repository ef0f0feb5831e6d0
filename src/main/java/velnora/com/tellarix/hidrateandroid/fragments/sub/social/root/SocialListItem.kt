/*
 * Defines a closed set of row kinds for the social list, each carrying just the data its row
 * needs. Because the class is sealed, a Kotlin when over these subtypes can be exhaustive without
 * an else branch.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult
import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.PendingFriendRequest
import com.tellarix.networking.models.social.Trophy
import velnora.com.tellarix.hidrateandroid.parse.User

sealed class SocialListItem {

    /**
     * Header and ErrorView each hold a single Int, and data class equality compares it, so two
     * headers with equal values are equal.
     */
    data class Header(val message: Int): SocialListItem()
    data class ErrorView(val message: Int): SocialListItem()
    /**
     * Objects carry no data, and each use refers to one shared instance.
     */
    object NoFriends: SocialListItem()
    object Spacer: SocialListItem()
    object Divider: SocialListItem()

    data class JoinableChallenge(val challengeResult: ChallengesResult, val challengeUpcoming: Boolean, val shouldDisplayRoundedBottomCorner: Boolean): SocialListItem()
    data class JoinableSeeAllButton(val remainingAmountOfChallenges: Int): SocialListItem()

    data class FriendItem(val activeFriend: ActiveFriend, val trophies: List<Trophy>, val shouldDisplayRoundedBottomCorner: Boolean): SocialListItem()
    data class FriendItemOverOneHundredPercent(val activeFriends: List<ActiveFriend>, val trophies: List<Trophy>): SocialListItem()
    /**
     * It has the same fields as the collapsed variant above, so only the type tells an expanded
     * group from a collapsed one.
     */
    data class ExpandedFriendItemOverOneHundredPercent(val activeFriends: List<ActiveFriend>, val trophies: List<Trophy>): SocialListItem()

    data class FacebookFriendSuggestion(val user: User): SocialListItem()
    data class FriendRequestItem(val pendingFriendRequest: PendingFriendRequest, val shouldDisplayRoundedBottomCorner: Boolean): SocialListItem()
    data class OutgoingFriendRequestItem(val pendingFriendRequest: PendingFriendRequest): SocialListItem()
    object SeeAllFriendsButton: SocialListItem()
    object SeeAllChallengesButton: SocialListItem()
}
