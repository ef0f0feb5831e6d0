/*
 * Exposes a view holder's context by reading it from its item view.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.context: Context
    get() = this.itemView.context
