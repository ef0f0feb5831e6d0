/*
 * Holds one friend's summary, read from JSON by Moshi and passed between Android components as a
 * Parcelable. The percentage helpers turn fractional values into rounded whole percents.
 * toActiveFriend maps the summary into an ActiveFriend and fills the remaining constructor
 * arguments with null, empty or zero values. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order, and each nullable number or Boolean is preceded by
 * an int presence flag.
 */
package com.tellarix.networking.models.social

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
data class ActiveFriendShort(
    @Json(name = "objectId") val objectId: String,
    @Json(name = "name") val name: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "profileImageUrl") val profileImageUrl: String?,
    @Json(name = "friendSince") val friendSince: String?,
    @Json(name = "sevenDayAverage") val sevenDayAverage: Double?,
    @Json(name = "dateGoal") val dateGoal: Double?,
    @Json(name = "dateTotal") val dateTotal: Double?,
    @Json(name = "dayDate") val dayDate: String?,
    @Json(name = "youAreWatching") var youAreWatching: Boolean? = false
) : Parcelable {

    /**
     * Treats the average as a fraction, so 0.734 gives 73.4, which rounds to 73; a null average
     * yields 0.
     */
    fun getSevenDayPercentage() = ((sevenDayAverage ?: 0.0) * 100).roundToInt()

    fun getDayPercentage(): Int {
        // Both values must be present and the goal positive, which avoids dividing by zero; for
        // example, a total of 1.5 against a goal of 2.0 gives 75, and any other case returns 0.
        if (dateTotal != null && dateGoal != null && dateGoal > 0) {
            return (dateTotal / dateGoal * 100).roundToInt()
        }
        return 0
    }

    fun toActiveFriend(): ActiveFriend {
        // A null username becomes an empty string, and a null youAreWatching is passed as false.
        return ActiveFriend(
            null,
            friendSince,
            "",
            name,
            objectId,
            profileImageUrl,
            sevenDayAverage,
            null,
            null,
            dateTotal,
            dateGoal,
            0,
            username ?: "",
            youAreWatching == true,
            emptyList(),
            "",
            0
        )

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(profileImageUrl)
        parcel.writeString(friendSince)
        // Each nullable Double is written as a 0 flag alone, or as a 1 flag followed by the value;
        // createFromParcel reads the flag first to decide whether a double follows.
        if (sevenDayAverage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(sevenDayAverage)
        }
        if (dateGoal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(dateGoal)
        }
        if (dateTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(dateTotal)
        }
        parcel.writeString(dayDate)
        // The nullable Boolean needs two ints: a presence flag, then 1 or 0 for the value.
        if (youAreWatching == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (youAreWatching!!) 1 else 0)
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them; objectId is asserted non-null with !!
     * because the constructor requires it.
     */
    class Creator : Parcelable.Creator<ActiveFriendShort> {
        override fun createFromParcel(`in`: Parcel): ActiveFriendShort {
            return ActiveFriendShort(
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readDouble(),
                if (`in`.readInt() == 0) null else `in`.readDouble(),
                if (`in`.readInt() == 0) null else `in`.readDouble(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActiveFriendShort?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveFriendShort> = Creator()
    }
}
