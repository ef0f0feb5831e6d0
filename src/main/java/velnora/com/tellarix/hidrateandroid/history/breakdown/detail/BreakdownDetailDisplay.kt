/*
 * Represents the period a breakdown detail view charts, either a whole month or a single day, and
 * lets that choice travel through an Android Parcel. Each subtype writes its one java.time value
 * with writeSerializable, and its CREATOR reads it back with readSerializable and a cast, so the
 * write and read sides of a subtype must stay in step.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import java.time.LocalDate
import java.time.YearMonth

/**
 * There are only two options for viewing the breakdown progress: monthly & daily.
 */
sealed class BreakdownDetailDisplay : Parcelable {

    data class Month(val yearMonth: YearMonth) : BreakdownDetailDisplay() {

        /**
         * Zero tells the framework that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(yearMonth)
        }

        companion object CREATOR : Creator<Month> {

            override fun createFromParcel(parcel: Parcel): Month {
                // The cast throws ClassCastException if the parcel holds something other than a
                // YearMonth, for example data written by Day.
                return Month(parcel.readSerializable() as YearMonth)
            }

            override fun newArray(size: Int): Array<Month?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Day(val localDate: LocalDate) : BreakdownDetailDisplay() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(localDate)
        }

        companion object CREATOR : Creator<Day> {

            override fun createFromParcel(parcel: Parcel): Day {
                return Day(parcel.readSerializable() as LocalDate)
            }

            override fun newArray(size: Int): Array<Day?> {
                return arrayOfNulls(size)
            }
        }
    }
}
