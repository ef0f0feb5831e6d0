/*
 * Holds a message for the user, with Moshi key names and defaults, and flattens it into an Android
 * Parcel and back. writeToParcel and the Creator must use the same order: six strings, dismissible
 * as an int, a presence flag plus a float for priority, then expiration. A change to one side must
 * be made on the other, or later fields are read from the wrong bytes.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMessage (
    @Json(name="id")
    val id: String?,

    @Json(name="title")
    val title: String? = null,

    @Json(name="body")
    val body: String? = null,

    @Json(name="imageUrl")
    val imageUrl: String? = null,

    @Json(name="action")
    val action: String? = null,

    @Json(name="actionPayload")
    val actionPayload: String? = null,

    @Json(name="dismissible")
    val dismissible: Boolean = true,

    @Json(name="priority")
    val priority: Float? = 1.0f,

    @Json(name="expiration")
    val expiration: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(body)
        out.writeString(imageUrl)
        out.writeString(action)
        out.writeString(actionPayload)
        // Written as 1 or 0; the Creator reads any nonzero int as true.
        out.writeInt((if (dismissible) 1 else 0))

        // A 0 flag marks a null priority and no float follows, so the reader checks the flag
        // before reading a float.
        priority.let {
            if (it is Float) {
                out.writeInt(1)
                out.writeFloat(it)
            }
            else {
                out.writeInt(0)
            }
        }

        out.writeString(expiration)
    }

    class Creator : Parcelable.Creator<UserMessage> {
        override fun createFromParcel(parcel: Parcel): UserMessage =
            UserMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (if (parcel.readInt() == 0) false else true),
                when (parcel.readInt()) {
                    // Flag 0 means no float was written, so nothing more is read for priority.
                    0 -> null
                    else -> parcel.readFloat()
                },
                parcel.readString()
            )

        override fun newArray(size: Int): Array<UserMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMessage> = Creator()
    }

}
