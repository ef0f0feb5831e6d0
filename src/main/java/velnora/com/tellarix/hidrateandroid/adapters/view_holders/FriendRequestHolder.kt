/*
 * Binds one pending friend-request row from either an API friend-details object or a Parse user,
 * showing the avatar and name and wiring the accept and decline buttons to a callback that gets
 * true for accept and false for decline. Only the Parse-user path also reports the accept or
 * reject to analytics, after the listener has been notified.
 */
package velnora.com.tellarix.hidrateandroid.adapters.view_holders

import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject
import velnora.com.tellarix.hidrateandroid.databinding.FriendRequestPendingLayoutBinding
import velnora.com.tellarix.hidrateandroid.parse.User

class FriendRequestHolder(private val binding: FriendRequestPendingLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind sets the click listeners again, so a recycled holder reports only to the listener
     * passed in its latest bind.
     */
    fun bind(friendDetailsObject: FriendDetailsObject,
             listener: OnFriendRequestResolvedListener) {
        binding.pendingRequestAvatar.bind(friendDetailsObject, 0)
        binding.pendingRequestName.text = friendDetailsObject.name

        binding.pendingRequestAccept.setOnClickListener { listener.onFriendRequestResolved(true) }
        binding.pendingRequestDecline.setOnClickListener { listener.onFriendRequestResolved(false) }
    }

    fun bind(parseUser: User, listener: OnFriendRequestResolvedListener) {
        binding.pendingRequestAvatar.bind(parseUser)
        binding.pendingRequestName.text = parseUser.name

        binding.pendingRequestAccept.setOnClickListener {
            listener.onFriendRequestResolved(true)
            MainActivity.analyticsHelper?.reportFriendAcceptEvent()
        }
        binding.pendingRequestDecline.setOnClickListener {
            listener.onFriendRequestResolved(false)
            MainActivity.analyticsHelper.reportFriendRejectEvent()
        }
    }

    interface OnFriendRequestResolvedListener {
        fun onFriendRequestResolved(friended: Boolean)
    }
}
