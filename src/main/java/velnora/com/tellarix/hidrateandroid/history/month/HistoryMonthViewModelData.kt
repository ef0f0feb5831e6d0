package velnora.com.tellarix.hidrateandroid.history.month

import com.tellarix.persistence.DrinkLogData

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

/**
 * Holds sips, days and drink log together; internal, shared with HistoryMonthViewModel.
 */
internal data class HistoryMonthViewModelData(
  val sips: List<TellarixSip>,
  val days: List<TellarixDay>,
  val drinkLog: DrinkLogData
)
