/*
 * Shows a mixed list of headers, joinable challenges and spacers in a RecyclerView.
 * getItemViewType maps each ChallengeListItem subtype to a view-type constant, and
 * onCreateViewHolder inflates the matching binding and holder. onBindViewHolder asks the header
 * and challenge holders to bind. updateData replaces the contents and lets DiffUtil send the
 * change events, and the adapter's own elements list and action callback are handed to header and
 * challenge holders.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.databinding.SocialHeaderItemBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialJoinableChallengeBinding
import velnora.com.tellarix.hidrateandroid.databinding.SocialSpacerBinding

/**
 * View-type ids returned by getItemViewType and matched again in onCreateViewHolder, so each must
 * stay distinct.
 */
private const val ELEMENT_HEADER = 1
private const val ELEMENT_JOINABLE_CHALLENGE = 2
private const val ELEMENT_SPACER = 3

class AllChallengesAdapter(
    private val actionHandler: (AllChallengesAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutated in place and never reassigned, because this same instance is passed to the holders
     * and to the diff callback.
     */
    private val elements = arrayListOf<ChallengeListItem>()

    override fun getItemViewType(position: Int): Int = when (elements[position]) {
        is ChallengeListItem.Header -> ELEMENT_HEADER
        is ChallengeListItem.JoinableChallenge -> ELEMENT_JOINABLE_CHALLENGE
        is ChallengeListItem.Spacer -> ELEMENT_SPACER
    }.exhaustive

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ELEMENT_HEADER -> {
                val view =
                    SocialHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SocialHeaderViewHolder(view, actionHandler, elements)
            }
            ELEMENT_JOINABLE_CHALLENGE -> {
                val view = SocialJoinableChallengeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SocialJoinableChallengeViewHolder(view, actionHandler, elements)
            }
            ELEMENT_SPACER -> {
                val view = SocialSpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpacerViewHolder(view)
            }
            else -> {
                // Reached only if a view type outside the three constants arrives.
                throw IllegalArgumentException("Trying to render view type that we can't handle")
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Skips binding when the holder has no adapter position; spacer holders fall through the
        // when with nothing to bind.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            when (holder) {
                is SocialHeaderViewHolder -> {
                    holder.bind()
                }
                is SocialJoinableChallengeViewHolder -> {
                    holder.bind()
                }
            }
        }
    }

    override fun getItemCount(): Int = elements.size

    fun updateData(newData: List<ChallengeListItem>) {
        // The callback reads elements directly, so the diff must be computed before the list is
        // cleared, or both sides would hold the new data.
        val diffResult = DiffUtil.calculateDiff(
            AllChallengesDiffUtil(
                oldList = elements,
                newList = newData
            )
        )
        elements.clear()
        elements.addAll(newData)
        // Dispatched only after elements matches newData, so the RecyclerView reads the new counts
        // and items.
        diffResult.dispatchUpdatesTo(this)
    }
}
