/*
 * Holds a calendar's month as observable Compose state, with a Saver that writes it to a String
 * for rememberSaveable and parses it back.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.header

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import java.time.YearMonth

/**
 * The month a calendar shows; saved as its ISO text (e.g. "2024-03") across configuration changes.
 */
@Stable
class MonthState(initialMonth: YearMonth) {

    var currentMonth: YearMonth by mutableStateOf(initialMonth)

    companion object {
        // Named in capitals so it reads like a type at call sites.
        @Suppress("FunctionName")
        fun Saver(): Saver<MonthState, String> = Saver(
            save = { it.currentMonth.toString() },
            restore = { MonthState(YearMonth.parse(it)) }
        )
    }
}
