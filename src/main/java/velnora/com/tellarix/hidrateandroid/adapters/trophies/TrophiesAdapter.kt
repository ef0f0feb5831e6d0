/*
 * Shows ParseTrophy items as TrophyView rows and passes the adapter-wide isCurrentUser and
 * isShowcase flags to every row through TrophiesViewHolder. updateData replaces the list with a
 * diff: TrophyDiffUtil compares the old and new lists, then the owned list is refilled and the
 * changes are dispatched.
 */
package velnora.com.tellarix.hidrateandroid.adapters.trophies

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tellarix.networking.models.awards.ParseTrophy

import velnora.com.tellarix.hidrateandroid.views.TrophyView

class TrophiesAdapter(private val context: Context, private val awards: ArrayList<ParseTrophy>, private val isCurrentUser: Boolean, private val isShowcase: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TrophyView(context)
        return TrophiesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as TrophiesViewHolder
        mHolder.bind(awards[position], isCurrentUser, isShowcase)
    }

    override fun getItemCount(): Int {
        return awards.size
    }

    fun updateData(newData: List<ParseTrophy>) {
        // Computed before clear(), because the callback is given the awards list itself.
        val result = DiffUtil.calculateDiff(TrophyDiffUtil(awards, newData))
        awards.clear()
        awards.addAll(newData)
        result.dispatchUpdatesTo(this)
    }
}
