/*
 * Feeds a mixed list of challenge-detail rows into a RecyclerView. getItemViewType maps each
 * ChallengeDetailListItem subtype to a view-type constant, onCreateViewHolder turns that constant
 * into a binding plus holder, and onBindViewHolder asks the holder to bind itself. Every holder
 * except the spacer is handed the adapter's own elements list, and some also get the
 * actionHandler. Holders therefore read their row from shared state and send taps back through one
 * callback. updateData is the only method here that changes the list.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailChallengeStatsBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailGraphItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailHeaderInfoBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailHeaderInfoMetricBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailLeaderBoardItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailLeaderBoardOverflowItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailSettingsItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailTrophyItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialHeaderItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialSpacerBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailDiffUtil
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

/**
 * View-type ids returned by getItemViewType and switched on in onCreateViewHolder, so the two must
 * stay in step; the values only need to be distinct, which is why the single-leaderboard type can
 * be 11 out of order.
 */
private const val ELEMENT_SPACER = 1
private const val ELEMENT_CHALLENGE_INFO_POINT = 2
private const val ELEMENT_CHALLENGE_INFO_METRIC = 3
private const val ELEMENT_HEADER = 4
private const val ELEMENT_TEAM_LEADERBOARD_ITEM = 5
private const val ELEMENT_SINGLE_LEADERBOARD_ITEM = 11
private const val ELEMENT_TEAM_LEADERBOARD_OVERFLOW_ITEM = 6
private const val ELEMENT_TROPHY_ITEM = 7
private const val ELEMENT_CHALLENGE_STATS = 8
private const val ELEMENT_CHALLENGE_SETTING_ITEM = 9
private const val ELEMENT_CHART = 10

/**
 * Full-row width returned by spanSizeLookup; if the grid's span count equals this, a span of 1 is
 * a third of a row.
 */
const val DEFAULT_CHALLENGES_SPAN_SIZE = 3

/**
 * actionHandler is passed on to the holders that react to taps; the adapter itself never calls it.
 */
class ChallengeDetailAdapter(private val actionHandler: (ChallengeDetailAction) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position lookup; the same instance is handed to the holders, so they
     * see the items put in by updateData without being recreated.
     */
    private val elements = arrayListOf<ChallengeDetailListItem>()
    /**
     * Lets a grid place trophies side by side: a TrophyItem takes 1 span and every other item
     * takes the full DEFAULT_CHALLENGES_SPAN_SIZE, so in a 3-span grid three consecutive trophies
     * share one row and a following header starts a new one.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return when (elements[position]) {
                is ChallengeDetailListItem.TrophyItem -> 1
                is ChallengeDetailListItem.Header -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.ChallengeInformationPoint -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.TeamLeaderboardItem -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.SingleLeaderboardItem -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.Spacer -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.TeamLeaderboardOverflowItem -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.ChallengeStats -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.ChallengeSettingItem -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.StatHistory -> DEFAULT_CHALLENGES_SPAN_SIZE
                is ChallengeDetailListItem.ChallengeInformationMetric -> DEFAULT_CHALLENGES_SPAN_SIZE
            }.exhaustive
        }

    }

    /**
     * Chooses the type from the runtime class of the item at position; a new
     * ChallengeDetailListItem subtype needs a branch here, in spanSizeLookup and in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (elements[position]) {
            is ChallengeDetailListItem.Spacer -> ELEMENT_SPACER
            is ChallengeDetailListItem.Header -> ELEMENT_HEADER
            is ChallengeDetailListItem.ChallengeInformationPoint -> ELEMENT_CHALLENGE_INFO_POINT
            is ChallengeDetailListItem.ChallengeInformationMetric -> ELEMENT_CHALLENGE_INFO_METRIC
            is ChallengeDetailListItem.TeamLeaderboardItem -> ELEMENT_TEAM_LEADERBOARD_ITEM
            is ChallengeDetailListItem.SingleLeaderboardItem -> ELEMENT_SINGLE_LEADERBOARD_ITEM
            is ChallengeDetailListItem.TeamLeaderboardOverflowItem -> ELEMENT_TEAM_LEADERBOARD_OVERFLOW_ITEM
            is ChallengeDetailListItem.TrophyItem -> ELEMENT_TROPHY_ITEM
            is ChallengeDetailListItem.ChallengeStats -> ELEMENT_CHALLENGE_STATS
            is ChallengeDetailListItem.ChallengeSettingItem -> ELEMENT_CHALLENGE_SETTING_ITEM
            is ChallengeDetailListItem.StatHistory -> ELEMENT_CHART
        }.exhaustive
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToParent false because RecyclerView attaches the
        // returned holder's view itself; an unknown id throws instead of returning a holder.
        return when (viewType) {
            ELEMENT_SPACER -> {
                val view = SocialSpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpacerViewHolder(view)
            }
            ELEMENT_HEADER -> {
                val view = SocialHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailHeaderViewHolder(view, elements)
            }
            ELEMENT_CHALLENGE_INFO_POINT -> {
                val view = ChallengeDetailHeaderInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailInformationViewHolder(view, actionHandler, elements)
            }
            ELEMENT_CHALLENGE_INFO_METRIC -> {
                val view = ChallengeDetailHeaderInfoMetricBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailMetricInformationViewHolder(view, actionHandler, elements)
            }
            // Team and single leaderboard rows share ChallengeDetailLeaderBoardItemBinding but get
            // different holders; only the team holder receives actionHandler.
            ELEMENT_TEAM_LEADERBOARD_ITEM -> {
                val view = ChallengeDetailLeaderBoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailTeamLeaderBoardItemViewHolder(view, elements, actionHandler)
            }
            ELEMENT_SINGLE_LEADERBOARD_ITEM -> {
                val view = ChallengeDetailLeaderBoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailSingleLeaderBoardItemViewHolder(view, elements)
            }
            ELEMENT_TEAM_LEADERBOARD_OVERFLOW_ITEM -> {
                val view = ChallengeDetailLeaderBoardOverflowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailTeamLeaderBoardOverflowItemViewHolder(view, elements, actionHandler)
            }
            ELEMENT_TROPHY_ITEM -> {
                val view = ChallengeDetailTrophyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailTrophyItemViewHolder(view, actionHandler, elements)
            }
            ELEMENT_CHALLENGE_STATS -> {
                val view = ChallengeDetailChallengeStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailChallengeStatsViewHolder(view, elements)
            }
            ELEMENT_CHALLENGE_SETTING_ITEM -> {
                val view = ChallengeDetailSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailChallengeSettingsViewHolder(view, actionHandler, elements)
            }
            ELEMENT_CHART -> {
                val view = ChallengeDetailGraphItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChallengeDetailGraphViewHolder(view, actionHandler, elements)
            }
            else -> throw IllegalArgumentException("Trying to render view type that we can't handle")
        }
    }

    /**
     * position is not passed on; each holder reads its item through its own adapterPosition, so a
     * holder at NO_POSITION (-1) is skipped, since indexing elements with it would fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // SpacerViewHolder has no branch here, so spacer rows are inflated but never bound.
        when (holder) {
            is ChallengeDetailInformationViewHolder -> holder.bind()
            is ChallengeDetailMetricInformationViewHolder -> holder.bind()
            is ChallengeDetailHeaderViewHolder -> holder.bind()
            is ChallengeDetailTeamLeaderBoardItemViewHolder -> holder.bind()
            is ChallengeDetailSingleLeaderBoardItemViewHolder -> holder.bind()
            is ChallengeDetailTrophyItemViewHolder -> holder.bind()
            is ChallengeDetailTeamLeaderBoardOverflowItemViewHolder -> holder.bind()
            is ChallengeDetailChallengeStatsViewHolder -> holder.bind()
            is ChallengeDetailChallengeSettingsViewHolder -> holder.bind()
            is ChallengeDetailGraphViewHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    /**
     * The diff is calculated before elements is cleared because the old list given to
     * ChallengeDetailDiffUtil is elements itself; clearing first would compare newData against an
     * empty list. Updates are dispatched only after the new items are in place, so holders rebound
     * by the dispatch read the new data. The diff runs on the calling thread.
     */
    fun updateData(newData: List<ChallengeDetailListItem>) {
        val result = DiffUtil.calculateDiff(ChallengeDetailDiffUtil(elements, newData))
        elements.clear()
        elements.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Only the information and metric holders have clear() called when their view returns to the
     * pool; other holders get nothing here, so whatever they set stays until their next bind().
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ChallengeDetailInformationViewHolder -> holder.clear()
            is ChallengeDetailMetricInformationViewHolder -> holder.clear()
        }
    }

}
