/*
 * Shows a list of TellarixAward items as TrophyView rows in a RecyclerView. The adapter keeps its
 * own mutable list. updateData replaces that list's contents while DiffUtil tells the RecyclerView
 * which rows changed.
 */
package velnora.com.tellarix.hidrateandroid.adapters.trophies

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.objects.TellarixAward
import velnora.com.tellarix.hidrateandroid.views.TrophyView

class AwardAdapter(private val context: Context, private val awards: ArrayList<TellarixAward>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TrophyView(context)
        return AwardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as AwardViewHolder
        mHolder.bind(awards[position])
    }

    override fun getItemCount(): Int {
        return awards.size
    }

    fun updateData(newData: List<TellarixAward>) {
        // The diff must run before clear(), because AwardDiffUtil reads this same awards list;
        // clearing first would diff against an empty list.
        val result = DiffUtil.calculateDiff(AwardDiffUtil(awards, newData))
        awards.clear()
        awards.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    class AwardViewHolder(private val view: TrophyView) :
        RecyclerView.ViewHolder(view) {
        fun bind(tellarixAward: TellarixAward) {
            // Always binds with the flag set to true.
            view.bind(tellarixAward, true)
        }

    }
}
