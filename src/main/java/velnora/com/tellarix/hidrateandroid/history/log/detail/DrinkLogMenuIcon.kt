/*
 * Pairs each of two drink log menu entries with a drawable and a string resource, reading the icon
 * during composition so it can follow the system theme.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

import velnora.com.tellarix.hidrateandroid.R

sealed interface DrinkLogMenuIcon {
    /**
     * Composable so an icon can depend on isSystemInDarkTheme; call it only from a composition.
     */
    @DrawableRes
    @Composable
    fun icon(): Int
    @get:StringRes
    val label : Int

    object Edit : DrinkLogMenuIcon {
        @Composable
        override fun icon(): Int = R.drawable.ic_history_edit
        override val label: Int
            get() = R.string.history_edit
    }
    object ManualAdd : DrinkLogMenuIcon {
        /**
         * Dark drawable in a dark system theme, light one otherwise; Edit keeps a single drawable.
         */
        @Composable
        override fun icon(): Int = if (isSystemInDarkTheme()) R.drawable.ic_manual_add_dark else R.drawable.ic_manual_add_light
        override val label: Int
            get() = R.string.manual_add_water
    }
}
