/*
 * ActiveFriend holds one friend's activity summary, parsed from JSON by a Moshi-generated adapter
 * and passed between Android components as a Parcelable. Its two percentage methods derive display
 * values from the raw numbers. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order, or values land in the wrong fields. rank and todayPercentage are transient
 * for JSON, so parsing leaves them at their defaults, but they still travel through the parcel.
 */
package com.tellarix.networking.models.social

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.roundToInt
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ActiveFriend(
    @Json(name = "facebookId") val facebookId: String?,
    @Json(name = "friendSince") val friendSince: String?,
    @Json(name = "kind") val kind: String,
    @Json(name = "name") val name: String?,
    @Json(name = "objectId") val objectId: String,
    @Json(name = "profileImageUrl") val profileImageUrl: String?,
    @Json(name = "sevenDayAverage") val sevenDayAverage: Double?,
    @Json(name = "sevenDayGoal") val sevenDayGoal: Double?,
    @Json(name = "sevenDayTotal") val sevenDayTotal: Double?,
    @Json(name = "dateTotal") val dateTotal: Double?,
    @Json(name = "dateGoal") val dateGoal: Double?,
    @Json(name = "streak") val streak: Int,
    @Json(name = "username") val username: String,
    @Json(name = "youAreWatching") var youAreWatching: Boolean,
    @Json(name = "awards") val awards: List<FriendAward>?,
    @Transient val rank: String = "",
    @Transient val todayPercentage: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveFriend> = Creator()

        /**
         * Placeholder instance: empty strings for required text, sevenDayAverage 0.0, no goals or
         * totals, streak 0 and an empty award list.
         */
        fun empty(): ActiveFriend = ActiveFriend(null, null, "", "", "", null, 0.00, null, null,
            null, null, 0, "", false, listOf(), "", 0)
    }

    /**
     * A null average counts as 0; for example, 0.456 becomes 45.6 and rounds to 46.
     */
    fun getSevenDayPercentage() = (((sevenDayAverage ?: 0.0) * 100).roundToInt())

    fun todayPercentage(): Float {
        // A stored nonzero value wins; a stored 0 falls through to computing from the date fields.
        if (todayPercentage != 0) {
            return todayPercentage.toFloat()
        }
        if (dateGoal != null && dateTotal != null) {
            // A zero goal is nudged up slightly to avoid dividing by zero
            val goal = dateGoal.toFloat().run { if (this == 0f) this + 0.1f else this  }
            // For example, total 3 and goal 4 give 75.0, while total 5 and goal 0 give 5 / 0.1 *
            // 100 = 5000.
            return (dateTotal.toFloat() / goal) * 100
        }
        // If either the total or the goal is missing, the result is 0.
        return 0.0f
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(facebookId)
            writeString(friendSince)
            writeString(kind)
            writeString(name)
            writeString(objectId)
            writeString(profileImageUrl)
            // Each nullable Double is written as a flag, 0 for null or 1 followed by the value,
            // which matches the readInt() == 0 checks in Creator.
            if (sevenDayAverage == null) writeInt(0) else {
                writeInt(1)
                writeDouble(sevenDayAverage)
            }
            if (sevenDayGoal == null) writeInt(0) else {
                writeInt(1)
                writeDouble(sevenDayGoal)
            }
            if (sevenDayTotal == null) writeInt(0) else {
                writeInt(1)
                writeDouble(sevenDayTotal)
            }
            if (dateTotal == null) writeInt(0) else {
                writeInt(1)
                writeDouble(dateTotal)
            }
            if (dateGoal == null) writeInt(0) else {
                writeInt(1)
                writeDouble(dateGoal)
            }
            writeInt(streak)
            writeString(username)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true.
            writeInt(if (youAreWatching) 1 else 0)
            // Awards are written as a presence flag, then the count, then each award through its
            // own writeToParcel.
            if (awards == null) writeInt(0) else {
                writeInt(1)
                writeInt(awards.size)
                awards.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // The transient fields are written last so that a parceled copy keeps them.
            writeString(rank)
            writeInt(todayPercentage)
        }
    }

    /**
     * The non-null asserts on kind, objectId, username and rank rely on the writer having stored
     * non-null strings in those positions.
     */
    class Creator : Parcelable.Creator<ActiveFriend> {
        override fun createFromParcel(parcel: Parcel): ActiveFriend {
            return with(parcel) {
                ActiveFriend(
                    readString(),
                    readString(),
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    if (readInt() == 0) null else readDouble(),
                    readInt(),
                    readString()!!,
                    readInt() != 0,
                    if (readInt() != 0) {
                        // The count read here sets how many awards are rebuilt through the creator
                        // that parcelableCreator returns for FriendAward.
                        val size = readInt()
                        val array = mutableListOf<FriendAward>()
                        for (i in 0 until size) {
                            array.add(parcelableCreator<FriendAward>().createFromParcel(parcel))
                        }
                        array
                    } else {
                        null
                    },
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<ActiveFriend?> = arrayOfNulls(size)

    }
}
