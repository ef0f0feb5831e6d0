/*
 * The goal history screen is either loading, failed, or showing content.
 */
package velnora.com.tellarix.hidrateandroid.history.goal.state

import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.models.GoalHistoryItem

sealed class GoalHistoryState {

    object Loading : GoalHistoryState()

    data class Content(
        val goalHistory: List<GoalHistoryItem> = emptyList(),
        val isMetric: Boolean = false,
        val currentlySelectedDayOrMonth: DayOrMonth
    ) : GoalHistoryState()

    object Error : GoalHistoryState()
}
