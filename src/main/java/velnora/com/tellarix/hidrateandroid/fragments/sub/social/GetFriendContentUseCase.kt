/*
 * Builds the ordered rows of the social screen by fetching the user's friends for today and their
 * Facebook-linked users in parallel, then laying the rows out in sections. execute zips the two
 * Singles and hands the combined result to generateFriendContent. That method appends pending
 * requests, a no-friends notice and Facebook suggestions, then passes the same mutable content
 * list to sortByHydrationScore or sortAlphabetically for the leaderboard. Every helper appends in
 * place, so the order of calls sets the order of rows on screen.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social

import androidx.lifecycle.ViewModel

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.GetMyFriendsResult
import com.tellarix.networking.models.social.PendingFriendRequest

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.facebook.GetTellarixFriendsFromFacebookFriendsUseCase
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsSortOrder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

/**
 * Caps the regular leaderboard rows in the collapsed view, and is also the regular-friend count at
 * which the see-all button appears.
 */
private const val MAX_FRIENDS_DISPLAY = 5

/**
 * The club needs strictly more than this many entries, so it appears only when at least two people
 * reach 100 percent.
 */
private const val MIN_SIZE_HUNDRED_CLUB = 1

class GetFriendContentUseCase @Inject constructor(
    private val socialServiceManager: SocialServiceManager,
    private val getTellarixFriendsFromFacebookFriendsUseCase: GetTellarixFriendsFromFacebookFriendsUseCase
): ViewModel() {

    /**
     * Captured once, when the instance is built, so an instance kept past midnight keeps
     * requesting the earlier day.
     */
    private val todayDate = DateTimeUtils.getYYYYMMDDStringFromDate(Date())

    fun execute(displayExpandedHundredClub: Boolean, sortOrder: AllFriendsSortOrder): Single<Collection<SocialListItem>> {
        val friendsSingle = socialServiceManager.getMyFriends(todayDate)
        val facebookFriendsSingle = getTellarixFriendsFromFacebookFriendsUseCase.execute()
        // zip emits only after both sources succeed; an error from either Single fails the whole
        // result.
        return Single.zip(
            friendsSingle,
            facebookFriendsSingle
        ) { friendsResponse, facebookUsers ->
            Pair(friendsResponse, facebookUsers)
        }.map {
            // A non-Success Either or a null payload both fall back to an all-null result with
            // ActiveFriend.empty() as self, so the list still builds around one self row.
            val friendsResponse = ((it.first as? Either.Success)?.success?.getMyFriendsResult
                ?: GetMyFriendsResult(null, null, null, null, null, ActiveFriend.empty()))
            generateFriendContent(
                friendsResponse,
                it.second,
                friendsResponse.self,
                displayExpandedHundredClub,
                sortOrder
            )
        }
    }


    private fun generateFriendContent(friendsResponse: GetMyFriendsResult,
                                      facebookFriendsResult: List<User>,
                                      self: ActiveFriend,
                                      displayExpandedHundredClub: Boolean,
                                      sortOrder: AllFriendsSortOrder): Collection<SocialListItem> {
        val content = mutableListOf<SocialListItem>()
        // Holds self plus any active friends. The sort helpers re-order it, so the order of
        // insertion here does not reach the screen.
        val friendsListToDisplay = mutableListOf<ActiveFriend>()
        //If they have friend requests, display them
        val incomingPending = friendsResponse.incomingPending
        if (incomingPending != null && incomingPending.isNotEmpty()) {
            // One header and spacer wrap the requests; only the final one is flagged as last.
            content.add(SocialListItem.Header(R.string.social_friend_request))
            incomingPending.forEachIndexed {index, incomingFriendRequest ->
                content.add(SocialListItem.FriendRequestItem(incomingFriendRequest, index == incomingPending.lastIndex))

            }
            content.add(SocialListItem.Spacer)
        }
        //Add self to the list of friends
        friendsListToDisplay.add(self)
        //If no active friends, tell the user
        val active = friendsResponse.active
        // Even with no active friends, self is still added to the leaderboard below, so the notice
        // is followed by a one-entry ranking.
        if (active == null || active.isEmpty()) {
            content.add(SocialListItem.NoFriends)
            content.add(SocialListItem.Spacer)
        } else {
            active.forEach {
                friendsListToDisplay.add(it)
            }
        }
        //If facebook friends contains unsent requests, display them
        if (facebookFriendsResult.isNotEmpty() && facebookFriendsContainsUnsentRequests(facebookFriendsResult, friendsResponse.outgoingPending ?: emptyList(), friendsResponse.active ?: emptyList())) {
            content.add(SocialListItem.Header(R.string.friend_suggestion))
            // A user becomes a suggestion only if its facebookId matches no outgoing request and
            // no active friend. These are the same two checks the gate above applies.
            facebookFriendsResult.forEach { facebookUser ->
                var containsFacebookFriend = false

                friendsResponse.outgoingPending?.forEach {
                    if (it.facebookId == facebookUser.facebookId) {
                        containsFacebookFriend = true
                    }
                }

                friendsResponse.active?.forEach {
                    if (it.facebookId == facebookUser.facebookId) {
                        containsFacebookFriend = true
                    }
                }

                if (!containsFacebookFriend) {
                    content.add(SocialListItem.FacebookFriendSuggestion(facebookUser))
                }
            }
            content.add(SocialListItem.Spacer)
        }

        // Each branch adds its own header and friend rows to content. The trailing spacer below is
        // added after whichever branch runs.
        when (sortOrder) {
            AllFriendsSortOrder.LEADER_BOARD -> {
                sortByHydrationScore(friendsListToDisplay, content, displayExpandedHundredClub, friendsResponse)
            }
            AllFriendsSortOrder.ALPHABETICAL -> {
                sortAlphabetically(friendsListToDisplay, content, friendsResponse)
            }
        }.exhaustive

        content.add(SocialListItem.Spacer)
        return content
    }


    private fun sortAlphabetically(friendsListToDisplay: MutableList<ActiveFriend>, content: MutableList<SocialListItem>, friendsResponse: GetMyFriendsResult) {

        // Only the uppercased first character is the sort key. Names with the same initial keep
        // their incoming order because sortedWith is stable, and null names sort ahead of all
        // letters.
        val alphabetizedList = friendsListToDisplay.sortedWith(compareBy { it.name?.firstOrNull()?.toString()?.uppercase() }).toMutableList()
        val alphabetMap = hashMapOf<String, Boolean>()
        content.add(SocialListItem.Header(R.string.social_friend_leaderboard))
        alphabetizedList.forEachIndexed { index, activeFriend ->
            var activeFriend = activeFriend
            // A missing or empty name groups under "?". Such entries sort first but still get this
            // label.
            val sectionLabel = activeFriend.name?.firstOrNull()?.toString()?.uppercase() ?: "?"
            if (!alphabetMap.containsKey(sectionLabel)) {
                alphabetMap[sectionLabel] = true
                // Only the first friend of each letter gets rank set to that letter, which acts as
                // a section label. For example, with Anna, Alex and Ben, Anna gets "A", Alex keeps
                // its rank and Ben gets "B".
                activeFriend = activeFriend.copy(rank = sectionLabel)
            }
            content.add(SocialListItem.FriendItem(activeFriend, friendsResponse.trophies ?: emptyList(), index == alphabetizedList.lastIndex))
        }
    }

    private fun sortByHydrationScore(friendsListToDisplay: MutableList<ActiveFriend>,
                                     content: MutableList<SocialListItem>,
                                     displayExpandedHundredClub: Boolean,
                                     friendsResponse: GetMyFriendsResult) {
        // The list is ascending by sevenDayAverage and then reversed, so the highest average comes
        // first.
        val sevenDayAverageList = friendsListToDisplay.sortedWith(compareBy { it.sevenDayAverage }).reversed().toMutableList()

        content.add(SocialListItem.Header(R.string.social_friend_leaderboard))
        
        val friends100PercentList = mutableListOf<ActiveFriend>()
        val regularFriendsList = mutableListOf<ActiveFriend>()
        
        val playersOverHundred = sevenDayAverageList.count { it.getSevenDayPercentage() >= 100 }
        // For example, if only one entry reaches 100 percent, the count is 1, which is not above
        // the minimum. That entry then stays in the regular list with a numeric rank.
        val canShowHundredPercentClub = playersOverHundred > MIN_SIZE_HUNDRED_CLUB

        for (item in sevenDayAverageList) {
            if (canShowHundredPercentClub && item.getSevenDayPercentage() >= 100) {
                friends100PercentList.add(item)
            } else {
                regularFriendsList.add(item)
            }
        }

        // The club is a single row, expanded or compact, no matter how many members it has.
        if (friends100PercentList.isNotEmpty()) {
            if (displayExpandedHundredClub) {
                content.add(SocialListItem.ExpandedFriendItemOverOneHundredPercent(friends100PercentList, friendsResponse.trophies ?: emptyList()))
            } else {
                content.add(SocialListItem.FriendItemOverOneHundredPercent(friends100PercentList, friendsResponse.trophies ?: emptyList()))
            }
        }

        // The club row takes rank 1, so the regular ranks shift by one.
        val extraItemIfHundredPlus = if(friends100PercentList.isNotEmpty()) 1 else 0
        // For example, collapsed with a club shows 5 - 1 = 4 regular rows, ranked 2 to 5. Expanded
        // shows every regular friend.
        val amountOfItemsToDisplay = if(displayExpandedHundredClub) regularFriendsList.size else MAX_FRIENDS_DISPLAY - extraItemIfHundredPlus
        val firstFiveFriends = regularFriendsList.take(amountOfItemsToDisplay)

        for ((index, friend) in firstFiveFriends.withIndex()) {
            val sectionNumber = index + 1
            // The flag is set only on the last regular friend, and only when there are fewer than
            // five of them. For example, with three regular friends the third row is flagged.
            val shouldShowDivider = regularFriendsList.size < MAX_FRIENDS_DISPLAY && index == regularFriendsList.lastIndex
            content.add(SocialListItem.FriendItem(friend.copy(rank = (sectionNumber + extraItemIfHundredPlus).toString()), friendsResponse.trophies ?: emptyList(), shouldShowDivider))
        }

        // The count is taken over all regular friends, not the rows shown. With a club and exactly
        // five regular friends, four are shown and the button still appears.
        val shouldDisplayButton = regularFriendsList.size >= MAX_FRIENDS_DISPLAY

        // Expanded mode already lists everyone, so the divider and button are added only when
        // collapsed.
        if (shouldDisplayButton && !displayExpandedHundredClub) {
            content.add(SocialListItem.Divider)
            content.add(SocialListItem.SeeAllFriendsButton)
        }
    }

    /**
     * Returns true when at least one Facebook user matches neither an outgoing request nor an
     * active friend by facebookId.
     */
    private fun facebookFriendsContainsUnsentRequests(facebookUsers: List<User>, outgoingFriendRequests: List<PendingFriendRequest>, activeFriends: List<ActiveFriend>): Boolean {
        //Keep only the facebook friends without an outgoing friend request
        val isNotContained = facebookUsers.filter { facebookUser ->
            !outgoingFriendRequests.any { it.facebookId == facebookUser.facebookId }
        }
        // This returns false when every Facebook user already has an outgoing request.
        if (isNotContained.isEmpty()) {
            return false
        }
        // This is true when some user left after the filter above matches no active friend's
        // facebookId.
        val isAlreadyFriends = isNotContained.any { facebookUser ->
            !activeFriends.any {
                val activeFriendsFacebookId = facebookUser.facebookId
                val compareToActiveId = it.facebookId
                activeFriendsFacebookId == compareToActiveId
            }
        }
        if (!isAlreadyFriends) {
            return false
        }

        return true
    }

}
