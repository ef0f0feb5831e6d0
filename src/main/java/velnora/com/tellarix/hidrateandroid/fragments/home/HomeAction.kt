/*
 * Sealed action type whose one case carries a clicked day's position and date.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

sealed class HomeAction {
    data class DayClicked(val position: Int, val date: String) : HomeAction()
}
