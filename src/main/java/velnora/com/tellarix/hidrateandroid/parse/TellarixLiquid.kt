/*
 * Holds one drink record and moves it through an Android Parcel. writeToParcel writes the twelve
 * fields in constructor order, and Creator.createFromParcel reads them back in that same order, so
 * the two lists must change together. CREATOR exposes that Creator as a static field.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.os.Parcel
import android.os.Parcelable

data class TellarixLiquid(
    var objectId: String,
    val iso: String,
    val name: String,
    val type: String?,
    val colorOne: String,
    val colorTwo: String,
    val visibility: String,
    val alcohol: Float,
    val imageUrl: String,
    val deprecated: Boolean,
    val hydrationImpact: Float,
    val hot: Boolean
) : Parcelable {

    /**
     * True only when visibility exactly equals the private PREMIUM constant; any other value,
     * including a different letter case, gives false.
     */
    val premium: Boolean
        get() = visibility == PREMIUM

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(objectId)
        out.writeString(iso)
        out.writeString(name)
        out.writeString(type)
        out.writeString(colorOne)
        out.writeString(colorTwo)
        out.writeString(visibility)
        out.writeFloat(alcohol)
        out.writeString(imageUrl)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        out.writeInt(if (deprecated) 1 else 0)
        out.writeFloat(hydrationImpact)
        out.writeInt(if (hot) 1 else 0)
    }

    class Creator : Parcelable.Creator<TellarixLiquid> {
        override fun createFromParcel(parcel: Parcel): TellarixLiquid {
            // Each !! throws a NullPointerException if that string was written as null; only type,
            // the fourth value, may come back null.
            return TellarixLiquid(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TellarixLiquid?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val ALL_DRINKS = "ALL_DRINKS"
        private const val PREMIUM = "PREMIUM"

        @JvmField
        val CREATOR: Parcelable.Creator<TellarixLiquid> = Creator()
    }
}
