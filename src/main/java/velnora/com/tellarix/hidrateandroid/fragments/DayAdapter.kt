/*
 * Fills a grid of day cells from a list of DayItem entries. Each cell is a hydration-score badge,
 * a blank padding cell or a header. Every entry uses the same view holder and layout. Header cells
 * hide the score view, while score cells show a number capped at 100 on a background colored by
 * score band.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ViewHydrationScoreDayBinding
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

class DayAdapter(
        val context: Context,
        private val isMonthSelector: Boolean,
        private val days: MutableList<DayItem>
    ) :
        RecyclerView.Adapter<DayAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutinflater = LayoutInflater.from(context)
        val binding: ViewHydrationScoreDayBinding =
            ViewHydrationScoreDayBinding.inflate(layoutinflater, parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = days[position]
        // Entries that are neither Header nor Score are left as the recycled holder last showed
        // them.
        if (item is DayItem.Header) {
            bindHeader(holder, item)
        } else if (item is DayItem.Score) {
            bindScore(holder, item, position)
        }
    }

    private fun bindHeader(holder: ViewHolder, item: DayItem.Header) {
        holder.binding.tvHydrationScore.visibility = View.GONE
    }

    private fun bindScore(holder: ViewHolder, item: DayItem.Score, day: Int) {
        if (item.padding) {
            // Padding cells ignore their day and show no text on the blank background.
            holder.binding.tvHydrationScore.text = null
            holder.binding.tvHydrationScore.setBackgroundResource(R.drawable.hydration_score_day_blank)
        }else{
            // A missing score object or score counts as 0. The fraction is scaled and truncated,
            // so 0.756 becomes 75.
            val score = ((item.day.hydrationScoreObject?.hydrationScore?:0f)*100).toInt()

            holder.binding.tvHydrationScore.text = Math.min(score, 100).toString()
            // Green covers 75 and up (including scores over 100 that display as 100), yellow
            // 50–74, orange 25–49 and red 0–24. A negative score keeps the recycled holder's old
            // background.
            if (score >= 75) {
                holder.binding.tvHydrationScore.setBackgroundResource(R.drawable.hydration_score_day_green)
            } else if (score >= 50) {
                holder.binding.tvHydrationScore.setBackgroundResource(R.drawable.hydration_score_day_yellow)
            } else if (score >= 25) {
                holder.binding.tvHydrationScore.setBackgroundResource(R.drawable.hydration_score_day_orange)
            } else if (score >= 0) {
                holder.binding.tvHydrationScore.setBackgroundResource(R.drawable.hydration_score_day_red)
            }
        }
        // Only in month-selector mode is the view made visible here. Otherwise the visibility is
        // left as the holder had it.
        if (isMonthSelector) {
            holder.binding.tvHydrationScore.visibility = View.VISIBLE
        }
    }

    /**
     * Header entries count as items, so the count equals the full list size.
     */
    override fun getItemCount(): Int {
        return days.size
    }

    class ViewHolder(val binding: ViewHydrationScoreDayBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Open base for the two cell kinds that onBindViewHolder dispatches on.
     */
    open class DayItem {
        class Score(val padding: Boolean, val day: TellarixDay) : DayItem()
        class Header(val title: String) : DayItem()
    }
}
