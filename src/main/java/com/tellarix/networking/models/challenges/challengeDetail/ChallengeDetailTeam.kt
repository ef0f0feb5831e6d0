/*
 * Holds one team of a challenge detail, read from JSON through Moshi and passed between Android
 * components as a Parcelable by writing three strings followed by the nested stats.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ChallengeDetailTeam(
    @Json(name="id") val id: String,
    @Json(name="name") val name: String,
    @Json(name="participantCount") val participantCount: String,
    @Json(name="stats") val stats: ChallengeDetailStats
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or each field is read
     * from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(participantCount)
        stats.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChallengeDetailTeam> {
        /**
         * Each readString result is asserted non-null, so a parcel holding null at any of the
         * three string positions throws here.
         */
        override fun createFromParcel(parcel: Parcel): ChallengeDetailTeam {
            return ChallengeDetailTeam(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                participantCount = parcel.readString()!!,
                stats = parcelableCreator<ChallengeDetailStats>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChallengeDetailTeam?> {
            return arrayOfNulls(size)
        }
    }
}
