package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailTrophyItemBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem

class ChallengeDetailTrophyItemViewHolder(
    private val binding: ChallengeDetailTrophyItemBinding,
    private val actionHandler: (ChallengeDetailAction) -> Unit,
    private val elements: List<ChallengeDetailListItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Valid only while bound to a TrophyItem.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.TrophyItem

    /**
     * An empty slot (no trophy) shows nothing and does not react to taps. A trophy is drawn at
     * full opacity once earned (progress 1.0) or once the challenge is closed, else half
     * transparent, as in the compose trophy row.
     */
    fun bind() = with(binding) {
        with(element()) {
            challengeDetailTrophyName.text = trophy?.name ?: ""
            Glide.with(challengeDetailTrophyItem).clear(challengeDetailTrophyItem)
            if (trophy != null) {
                Glide.with(challengeDetailTrophyItem).load(trophy.image).into(challengeDetailTrophyItem)
                challengeDetailTrophyItem.alpha = if (trophy.progress >= 1.0 || challengeClosed) 1f else 0.5f
                challengeDetailTrophyItemBaseLayout.setOnClickListener { actionHandler(ChallengeDetailAction.TrophyClicked(trophy)) }
            } else {
                challengeDetailTrophyItemBaseLayout.setOnClickListener(null)
            }
        }
    }
}
