/*
 * Carries a glow across Android Parcel boundaries as primitives: colors travel as Ints, and toGlow
 * rebuilds Compose Color values from them. The secondary constructor reads fields in exactly the
 * order writeToParcel writes them, and CREATOR lets the platform recreate instances from a parcel.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.ui.graphics.Color

data class GlowParcel(
    val id: String,
    val name: String,
    val pattern: String,
    val patternJson: String,
    val patternName: String,
    val colors: List<Int>,
    val isUserMade: Boolean = false,
    val isPromoted: Boolean = false,
) : Parcelable {

    /**
     * Read order must match writeToParcel field for field; reordering either side shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        kotlin.run {
            // Colors are length-prefixed: a list [a, b] is written as 2, a, b, so the reader knows
            // how many ints follow.
            val count = parcel.readInt()
            ArrayList<Int>(count).apply {
                for (i in 0 until count) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pattern)
        parcel.writeString(patternJson)
        parcel.writeString(patternName)
        parcel.writeInt(colors.size)
        colors.forEach {
            parcel.writeInt(it)
        }
        // Booleans are written as 1 or 0 and read back with any nonzero value meaning true.
        parcel.writeInt(if (isUserMade) 1 else 0)
        parcel.writeInt(if (isPromoted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toGlow(): Glow {
        return Glow(id, name, pattern, patternJson, patternName, colors.map { Color(it) }, isUserMade, isPromoted)
    }

    companion object CREATOR : Parcelable.Creator<GlowParcel> {

        override fun createFromParcel(parcel: Parcel): GlowParcel {
            return GlowParcel(parcel)
        }

        override fun newArray(size: Int): Array<GlowParcel?> {
            return arrayOfNulls(size)
        }
    }

}
