/*
 * Binds one ParseTrophy into a TrophyView, using the showcase layout when isShowcase is set and
 * the regular bind otherwise.
 */
package velnora.com.tellarix.hidrateandroid.adapters.trophies

import androidx.recyclerview.widget.RecyclerView

import com.tellarix.networking.models.awards.ParseTrophy

import velnora.com.tellarix.hidrateandroid.views.TrophyView

internal class TrophiesViewHolder(private val view: TrophyView) :
    RecyclerView.ViewHolder(view) {
    fun bind(tellarixAward: ParseTrophy, isCurrentUser: Boolean, isShowcase: Boolean) {
        if (isShowcase) {
            view.bindShowcase(tellarixAward, isCurrentUser)
        } else {
            // isCurrentUser fills both flag arguments of bind.
            view.bind(tellarixAward, isCurrentUser, isCurrentUser)
        }
    }
}
