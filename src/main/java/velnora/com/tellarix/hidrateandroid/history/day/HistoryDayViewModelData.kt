package velnora.com.tellarix.hidrateandroid.history.day

import com.tellarix.persistence.DrinkLogData
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

/**
 * Internal top-level class, shared with HistoryDayViewModel in this module.
 */
internal class HistoryDayViewModelData(
    val sipsForToday: List<TellarixSip>,
    val drinkLog: DrinkLogData,
    val today: TellarixDay
)
