/*
 * Describes the month history screen as loading, failed, or loaded with the month's items, its two
 * monthly totals and the unit flag.
 */
package velnora.com.tellarix.hidrateandroid.history.month

import java.time.YearMonth

sealed class HistoryMonthPageState {
  object Loading : HistoryMonthPageState()

  object Error : HistoryMonthPageState()

  data class Content(
    val currentMonth: YearMonth,
    val content: List<HistoryMonthPageItem>,
    val totalHydrationForMonth: Float,
    val totalVolumeForMonth: Float,
    val isMetric: Boolean
  ) : HistoryMonthPageState()
}
