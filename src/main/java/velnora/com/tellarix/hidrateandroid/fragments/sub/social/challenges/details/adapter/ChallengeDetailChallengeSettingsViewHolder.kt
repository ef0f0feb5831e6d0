/*
 * Binds one settings row of the challenge detail list. It looks up its ChallengeSettingItem in the
 * adapter's shared list by adapterPosition and fills the text and icon from resource ids. Taps are
 * forwarded to actionHandler with the item's action, and the background is either a rounded footer
 * drawable or a flat card color.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailSettingsItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

class ChallengeDetailChallengeSettingsViewHolder(
    private val binding: ChallengeDetailSettingsItemBinding,
    private val actionHandler: (ChallengeDetailAction) -> Unit,
    private val elements: List<ChallengeDetailListItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Throws if the item at this position is not a ChallengeSettingItem, or if adapterPosition is
     * NO_POSITION; ChallengeDetailAdapter creates this holder only for that item type and returns
     * early on NO_POSITION.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.ChallengeSettingItem

    fun bind() = with(binding) {
        with(element()) {
            challengeDetailSettingsItemText.text = challengeDetailSettingsItemText.context.getString(title)
            challengeDetailSettingItemIcon.setImageDrawable(ContextCompat.getDrawable(challengeDetailSettingsItemText.context, drawable))
            // The listener is set again on every bind, so a recycled view sends the action of its
            // current item rather than the one it showed before.
            challengeDetailSettingsItemBaseLayout.setOnClickListener { actionHandler(action) }
            // Both branches set the background, so a recycled view never keeps the rounded footer
            // from an earlier row.
            if (shouldDisplayRoundedCorners) {
                challengeDetailSettingsItemBaseLayout.background =
                    ContextCompat.getDrawable(challengeDetailSettingsItemBaseLayout.context, R.drawable.white_footer_background)
            } else {
                challengeDetailSettingsItemBaseLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        challengeDetailSettingsItemBaseLayout.context,
                        R.color.card_background
                    )
                )
            }

        }
    }

}
