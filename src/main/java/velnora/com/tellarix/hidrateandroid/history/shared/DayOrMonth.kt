package velnora.com.tellarix.hidrateandroid.history.shared

import android.os.Parcelable

import java.time.LocalDate
import java.time.YearMonth

import kotlinx.parcelize.Parcelize

/**
 * Sealed and Parcelable, so one Bundle value can hold either a day or a month.
 */
sealed class DayOrMonth : Parcelable {
  /**
   * Represents a specific day as a [LocalDate].
   */
  @Parcelize data class Day(val value: LocalDate) : DayOrMonth()
  /**
   * Represents a specific month as a [YearMonth].
   */
  @Parcelize data class Month(val value: YearMonth) : DayOrMonth()
}
