/*
 * Models an advertisement record that Moshi maps from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in lockstep,
 * because fields go out and come back in the same order. Nullable booleans and dates carry a
 * leading 0/1 presence flag, while strings rely on the Parcel's own null handling. Dates are
 * delegated to ParseDate's own parceling.
 */
package com.tellarix.networking.models.parse

import android.os.Parcel
import android.os.Parcelable
import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellarixAdvertisement(
        @Json(name="id") var id: String? = null,
        @Json(name="bottles") var isBottles: Boolean? = false,
        @Json(name="home") var isHome: Boolean? = false,
        @Json(name="accessibilityText") var accessibilityText: String? = null,
        @Json(name="stopDate") var stopDate: ParseDate? = null,
        @Json(name="startDate") var startDate: ParseDate? = null,
        @Json(name="image") var image: String? = null,
        @Json(name="bannerImage") var bannerImage: String? = null,
        @Json(name="destinationURL") var destinationURL: String? = null,
        @Json(name="debug") var isDebug: Boolean? = false) : Parcelable {
    /**
     * Returns 0, declaring no special contents for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        val isBottles = this.isBottles
        if (isBottles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: isBottles = false writes 1 then 0, while null writes only 0, so the reader
            // must not read a second int in that case.
            out.writeInt(if (isBottles) 1 else 0)
        }
        val isHome = this.isHome
        if (isHome == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isHome) 1 else 0)
        }
        out.writeString(accessibilityText)
        val stopDate = this.stopDate
        if (stopDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // ParseDate writes its own fields right after the flag, and ParseDate.CREATOR reads
            // them back in createFromParcel.
            stopDate.writeToParcel(out, flags)
        }
        val startDate = this.startDate
        if (startDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            startDate.writeToParcel(out, flags)
        }
        out.writeString(image)
        out.writeString(bannerImage)
        out.writeString(destinationURL)
        val isDebug = this.isDebug
        if (isDebug == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDebug) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TellarixAdvertisement> {
        override fun createFromParcel(parcel: Parcel): TellarixAdvertisement {
            // Kotlin evaluates these arguments left to right, so each readInt flag is consumed
            // just before the value it guards, matching the write order.
            return TellarixAdvertisement(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ParseDate.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ParseDate.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TellarixAdvertisement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TellarixAdvertisement> = Creator()
    }

}
