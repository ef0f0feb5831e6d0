/*
 * Stores the chosen item in the given MutableState, so composables that read that state, as
 * ContentStateItemText does, recompose with it.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.runtime.MutableState

internal class ContentStateSelectionHandler(
    private val selectedTwoSegment: MutableState<HistoryCalendarItem>
) : (HistoryCalendarItem) -> Unit {
    override fun invoke(it: HistoryCalendarItem) {
        selectedTwoSegment.value = it
    }
}
