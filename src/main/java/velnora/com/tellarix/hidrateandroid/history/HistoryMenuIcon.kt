/*
 * Menu entries for the history screen. Each entry gives a string resource for its label and a
 * drawable resource chosen during composition; ManualAdd is the manual water entry.
 */
package velnora.com.tellarix.hidrateandroid.history

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

import velnora.com.tellarix.hidrateandroid.R

sealed interface HistoryMenuIcon {
    @Composable
    @DrawableRes
    fun icon(): Int
    @get:StringRes
    val label: Int

    object ManualAdd : HistoryMenuIcon {
        override val label: Int
            get() = R.string.manual_add_water

        @Composable
        override fun icon(): Int = R.drawable.ic_water_droplet_med
    }
}
