package velnora.com.tellarix.hidrateandroid.history.day

import com.tellarix.persistence.DrinkLogData
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

/**
 * Private top-level class, so only code in this file can use it.
 */
private class HistoryDayViewModelData(
    val sipsForToday: List<TellarixSip>,
    val drinkLog: DrinkLogData,
    val today: TellarixDay
)
