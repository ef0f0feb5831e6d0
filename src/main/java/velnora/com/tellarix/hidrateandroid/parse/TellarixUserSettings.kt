/*
 * Carries a user's settings record through an Android Parcel, with the liquid and quick-add
 * preferences kept as raw JSON strings. writeToParcel and Creator.createFromParcel handle the
 * three strings in the same order, and CREATOR exposes the Creator as a static field.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.os.Parcel
import android.os.Parcelable

data class TellarixUserSettings(
    val objectId: String,
    val liquidPreferencesJsonString: String,
    val quickAddPreferencesJsonString: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(objectId)
        out.writeString(liquidPreferencesJsonString)
        out.writeString(quickAddPreferencesJsonString)
    }

    class Creator : Parcelable.Creator<TellarixUserSettings> {
        override fun createFromParcel(parcel: Parcel): TellarixUserSettings {
            // Every field is read with !!, so a null written for any of the three strings makes
            // unparceling throw.
            return TellarixUserSettings(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TellarixUserSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TellarixUserSettings> = Creator()
    }
}
