/*
 * Binds a suggested-friend row: the user's avatar, a formatted "you may know" line with their
 * name, and an add button. The user comes from the elements list by adapter position, so that
 * position must hold a FacebookFriendSuggestion. Pressing add first logs a friend-request
 * analytics event with the suggested method. It then asks the handler to accept a request for the
 * user's objectId.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.databinding.SocialFacebookFriendSuggestionBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

class SocialFacebookFriendSuggestionViewHolder(private val binding: SocialFacebookFriendSuggestionBinding,
                                               private val actionHandler: (SocialAction) -> Unit,
                                               private val elements: List<SocialListItem>) : RecyclerView.ViewHolder(binding.root) {

    fun element(): SocialListItem.FacebookFriendSuggestion {
        return elements[adapterPosition] as SocialListItem.FacebookFriendSuggestion
    }

    fun bind() {
        val user = element().user
        binding.facebookFriendAvatar.bind(user)
        binding.facebookFriendName.text = binding.facebookFriendName.context.
            getString(R.string.social_you_may_know, user.name)

        // The listener keeps the user captured at bind time, so the tap acts on the row's bound
        // user.
        binding.facebookFriendAddButton.setOnClickListener {
            MainActivity.analyticsHelper.reportFriendRequestEvent(AnalyticsHelper.METHOD_SUGGESTED)
            actionHandler(SocialAction.AcceptFriendRequest(user.objectId))
        }
    }
}
