/*
 * Holds a Parse-style date as a java.util.Date and makes it Parcelable by hand. writeToParcel
 * stores only the millisecond time as one long, and CREATOR rebuilds the Date from that long. The
 * two must stay in step, one long written and one long read.
 */
package com.tellarix.networking.models.challenges.allChallenges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A Parse Date value: {"__type": "Date", "iso": "<ISO 8601 time>"}.
 */
@JsonClass(generateAdapter = true)
data class ParseDate(
    @Json(name = "iso") val iso: Date
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(iso.time)
    }

    companion object CREATOR : Parcelable.Creator<ParseDate> {
        override fun createFromParcel(parcel: Parcel): ParseDate {
            return ParseDate(Date(parcel.readLong()))
        }

        override fun newArray(size: Int): Array<ParseDate?> {
            return arrayOfNulls(size)
        }
    }
}
