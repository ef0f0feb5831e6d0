/*
 * Holds the friend-request row model and builds sample requests from the friend preview data.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.requests

import com.tellarix.networking.models.social.PendingFriendRequest

import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils

object RequestsUtils {
    /**
     * isDeleted defaults to false.
     */
    data class FriendRequest(
        val username: String,
        val profilePicUrl: String,
        val pendingRequest: PendingFriendRequest?,
        val isDeleted: Boolean = false
    )

    /**
     * Uses at most four preview friends and copies their username and profile URL, with no pending
     * request.
     */
    fun getFriendRequestsPreview() = FriendUtils.getFriendsPreview()
        .take(4)
        .map {
            FriendRequest(username = it.username, profilePicUrl = it.profileUrl, pendingRequest = null)
        }
}
