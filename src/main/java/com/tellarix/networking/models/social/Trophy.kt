/*
 * Carries one trophy's text fields, read from JSON by Moshi, plus a whole-number progress, and
 * passes all six values across Android Parcel boundaries. Because progress is @Transient, Moshi
 * leaves it out of JSON and it stays 0 unless set, yet it still travels through the parcel.
 * toParseTrophy turns the object into a ParseTrophy for code that works with that type.
 */
package com.tellarix.networking.models.social

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tellarix.networking.models.awards.ParseTrophy

@JsonClass(generateAdapter = true)
data class Trophy(
    @Json(name = "class") val classX: String,
    @Json(name = "criteriaDescription") val criteriaDescription: String,
    @Json(name = "image") val image: String,
    @Json(name = "name") val name: String,
    @Json(name = "trophyId") val trophyId: String,
    @Transient var progress: Int = 0,
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel: five strings, then progress
     * as an Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classX)
        parcel.writeString(criteriaDescription)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(trophyId)
        parcel.writeInt(progress)
    }

    override fun describeContents(): Int = 0

    /**
     * The reverse of ParseTrophy.toTrophy: the whole percentage becomes a fraction (45 gives 0.45).
     */
    fun toParseTrophy(): ParseTrophy =
        ParseTrophy(null, classX, criteriaDescription, image, name, progress / 100.0, trophyId, 0)

    companion object CREATOR : Parcelable.Creator<Trophy> {
        override fun createFromParcel(parcel: Parcel): Trophy = Trophy(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
        )
        override fun newArray(size: Int): Array<Trophy?> = arrayOfNulls(size)
    }
}
