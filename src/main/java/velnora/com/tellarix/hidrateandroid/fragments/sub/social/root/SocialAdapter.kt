/*
 * Renders the social screen's mixed list of headers, friends, requests, challenges and filler rows
 * in a RecyclerView. Each SocialListItem subclass maps to an integer view type, and
 * onCreateViewHolder turns that type back into a view holder inflated from its own binding. Most
 * holders receive the adapter's elements list itself, and many receive actionHandler, so user
 * actions leave through that one callback. New data enters only through updateData, which diffs
 * the old list against the new one and then refills elements in place, so holders keep seeing the
 * same list instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.databinding.FriendListItemOverHundredBinding
import velnora.com.tellarix.hidrateandroid.databinding.FriendListItemOverHundredExpandedBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialDividerBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialErrorViewBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialFacebookFriendSuggestionBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialFriendItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialFriendOutgoingRequestItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialFriendRequestItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialHeaderItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialJoinableChallengeBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialNoFriendsBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialSeeAllChallengesBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialSeeAllFriendsBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialSeeAllJoinableChallengesBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialSpacerBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.DividerViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SeeAllChallengesViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SeeAllFriendsViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SeeAllJoinableChallengesViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialErrorViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialFacebookFriendSuggestionViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialFriendItemViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialFriendOutgoingRequestItemViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialFriendRequestItemViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialFriendsOverHundredItemExpandedViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialFriendsOverHundredItemViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialHeaderViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialJoinableChallengeViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SocialNoFriendsViewHolder
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.adapter.SpacerViewHolder

/**
 * View type codes returned by getItemViewType and matched in onCreateViewHolder; each value must
 * stay unique, since two item kinds sharing a code would be inflated with the same holder.
 */
private const val ELEMENT_HEADER = 1
private const val ELEMENT_FRIEND_REQUEST_ITEM = 2
private const val ELEMENT_FRIEND_ITEM = 3
private const val ELEMENT_NO_FRIENDS = 4
private const val ELEMENT_SPACER = 5
private const val ELEMENT_DIVIDER = 6
private const val ELEMENT_FACEBOOK_FRIEND_SUGGESTION = 7
private const val ELEMENT_OUTGOING_FRIEND_REQUEST = 8
private const val ELEMENT_ERROR_VIEW = 9
private const val ELEMENT_JOINABLE_CHALLENGE = 10
private const val ELEMENT_FRIENDS_HUNDRED = 11
private const val ELEMENT_FRIENDS_HUNDRED_EXPANDED = 12
private const val ELEMENT_SEE_ALL_FRIENDS = 13
private const val ELEMENT_SEE_ALL_CHALLENGES = 14
private const val ELEMENT_JOINABLE_SEE_ALL_CHALLENGES = 15

/**
 * actionHandler is passed unchanged to the holders that take it; the adapter itself never calls
 * it.
 */
class SocialAdapter(
    private val actionHandler: (SocialAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position; it is never reassigned, only cleared and refilled by
     * updateData, because holders built in onCreateViewHolder keep a reference to this same
     * instance.
     */
    private val elements = ArrayList<SocialListItem>()

    /**
     * Maps the item at position to its type code; for example, a FriendItem gives 3
     * (ELEMENT_FRIEND_ITEM). Adding a SocialListItem subclass needs a new code, a branch here and
     * a branch in onCreateViewHolder, or creating its holder falls through to the exception.
     */
    override fun getItemViewType(position: Int) = when (elements[position]) {
        is SocialListItem.Header -> ELEMENT_HEADER
        is SocialListItem.FriendRequestItem -> ELEMENT_FRIEND_REQUEST_ITEM
        is SocialListItem.FriendItem -> ELEMENT_FRIEND_ITEM
        is SocialListItem.NoFriends -> ELEMENT_NO_FRIENDS
        is SocialListItem.Spacer -> ELEMENT_SPACER
        is SocialListItem.Divider -> ELEMENT_DIVIDER
        is SocialListItem.FacebookFriendSuggestion -> ELEMENT_FACEBOOK_FRIEND_SUGGESTION
        is SocialListItem.OutgoingFriendRequestItem -> ELEMENT_OUTGOING_FRIEND_REQUEST
        is SocialListItem.ErrorView -> ELEMENT_ERROR_VIEW
        is SocialListItem.JoinableChallenge -> ELEMENT_JOINABLE_CHALLENGE
        is SocialListItem.FriendItemOverOneHundredPercent -> ELEMENT_FRIENDS_HUNDRED
        is SocialListItem.SeeAllFriendsButton -> ELEMENT_SEE_ALL_FRIENDS
        is SocialListItem.ExpandedFriendItemOverOneHundredPercent -> ELEMENT_FRIENDS_HUNDRED_EXPANDED
        is SocialListItem.SeeAllChallengesButton -> ELEMENT_SEE_ALL_CHALLENGES
        is SocialListItem.JoinableSeeAllButton -> ELEMENT_JOINABLE_SEE_ALL_CHALLENGES
    }.exhaustive

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself, while
     * the parent is still passed so the layout parameters resolve against it. A code with no
     * branch, such as 0 or 16, throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            ELEMENT_HEADER -> SocialHeaderViewHolder(SocialHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false), elements)
            ELEMENT_FRIEND_REQUEST_ITEM -> SocialFriendRequestItemViewHolder(SocialFriendRequestItemBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler, elements)
            ELEMENT_FRIEND_ITEM -> SocialFriendItemViewHolder(SocialFriendItemBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler, elements)
            ELEMENT_NO_FRIENDS -> SocialNoFriendsViewHolder(SocialNoFriendsBinding.inflate(LayoutInflater.from(context), parent, false))
            ELEMENT_SPACER -> SpacerViewHolder(SocialSpacerBinding.inflate(LayoutInflater.from(context), parent, false))
            ELEMENT_DIVIDER -> DividerViewHolder(SocialDividerBinding.inflate(LayoutInflater.from(context), parent, false))
            ELEMENT_FACEBOOK_FRIEND_SUGGESTION -> SocialFacebookFriendSuggestionViewHolder(SocialFacebookFriendSuggestionBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler, elements)
            ELEMENT_OUTGOING_FRIEND_REQUEST -> SocialFriendOutgoingRequestItemViewHolder(SocialFriendOutgoingRequestItemBinding.inflate(LayoutInflater.from(context), parent, false), elements)
            ELEMENT_ERROR_VIEW -> SocialErrorViewHolder(SocialErrorViewBinding.inflate(LayoutInflater.from(context), parent, false), elements)
            ELEMENT_JOINABLE_CHALLENGE -> SocialJoinableChallengeViewHolder(SocialJoinableChallengeBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler, elements)
            ELEMENT_FRIENDS_HUNDRED -> SocialFriendsOverHundredItemViewHolder(FriendListItemOverHundredBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler, elements)
            // Unlike the other friend holders, this one gets no elements list; it receives its
            // item directly in onBindViewHolder.
            ELEMENT_FRIENDS_HUNDRED_EXPANDED -> SocialFriendsOverHundredItemExpandedViewHolder(FriendListItemOverHundredExpandedBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler)
            ELEMENT_SEE_ALL_FRIENDS -> SeeAllFriendsViewHolder(SocialSeeAllFriendsBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler)
            ELEMENT_SEE_ALL_CHALLENGES -> SeeAllChallengesViewHolder(SocialSeeAllChallengesBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler)
            ELEMENT_JOINABLE_SEE_ALL_CHALLENGES -> SeeAllJoinableChallengesViewHolder(SocialSeeAllJoinableChallengesBinding.inflate(LayoutInflater.from(context), parent, false), actionHandler, elements)
            else -> throw IllegalArgumentException("Trying to render view type that we can't handle")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return // skip holders no longer tied to an adapter position
        // Dispatches by holder class; the no-friends, spacer and divider holders match no branch
        // and get no bind call, so their views show only what inflation gave them.
        when (holder) {
            is SocialHeaderViewHolder -> holder.bind()
            is SocialFriendRequestItemViewHolder -> holder.bind()
            is SocialFriendItemViewHolder -> holder.bind()
            is SocialErrorViewHolder -> holder.bind()
            is SocialFacebookFriendSuggestionViewHolder -> holder.bind()
            is SocialFriendOutgoingRequestItemViewHolder -> holder.bind()
            is SocialJoinableChallengeViewHolder -> holder.bind()
            is SocialFriendsOverHundredItemViewHolder -> holder.bind()
            is SeeAllFriendsViewHolder -> holder.bind()
            is SeeAllChallengesViewHolder -> holder.bind()
            is SeeAllJoinableChallengesViewHolder -> holder.bind()
            is SocialFriendsOverHundredItemExpandedViewHolder -> holder.bind(elements[position] as SocialListItem.ExpandedFriendItemOverOneHundredPercent)
        }
    }

    override fun getItemCount() = elements.size

    /**
     * Updates the whole data set of the adapter at once
     */
    fun updateData(newData: List<SocialListItem>) {
        // The callback keeps a reference to elements rather than a copy, so the diff must be
        // computed before clear; afterwards the old list would read as empty and every new row
        // would look inserted.
        val diffCallback = SocialDiffUtil(elements, newData)
        // calculateDiff runs synchronously on the calling thread, so a long list costs time here.
        // Because items are compared only with equals, a changed friend, such as old [Header,
        // FriendItem(a)] becoming new [Header, FriendItem(a')], gives one removal and one
        // insertion at position 1 rather than a change.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        elements.clear()
        elements.addAll(newData)
        // Notifications go out only after elements holds newData, so any rebind they trigger reads
        // the new items.
        diffResult.dispatchUpdatesTo(this)
    }
}
