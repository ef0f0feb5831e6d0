/*
 * Models the day history page as Loading, Error, or Content holding the shown date, the page
 * items, the day's hydration, volume and score totals, the day record and the unit flag.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import java.time.LocalDate

sealed class HistoryDayPageState {
    object Loading : HistoryDayPageState()
    data class Content(
        val currentDate : LocalDate,
        val content: List<HistoryDayPageItem>,
        val totalHydrationForDay: Float,
        val totalVolumeForDay: Float,
        val hydrationScoreForDay: Float,
        val currentDay: TellarixDay?,
        val isMetric : Boolean
    ) : HistoryDayPageState()
    object Error : HistoryDayPageState()
}
