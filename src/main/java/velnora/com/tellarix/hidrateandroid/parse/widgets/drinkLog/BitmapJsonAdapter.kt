/*
 * Converts Android Bitmaps to and from JSON strings for Moshi. Reading Base64-decodes a string and
 * decodes the bytes as an image, while writing compresses the bitmap to PNG and Base64-encodes it.
 * JSON null maps to a null Bitmap in both directions.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.ByteArrayOutputStream

class BitmapJsonAdapter : JsonAdapter<Bitmap>() {
    @FromJson override fun fromJson(reader: JsonReader) : Bitmap? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Bitmap>()
        val base64Encoded = reader.nextString()
        // An empty string yields null without decoding, and decodeByteArray also returns null when
        // the bytes are not a decodable image.
        return if (base64Encoded.isNotEmpty()) {
            val decodedString: ByteArray = Base64.decode(base64Encoded, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } else null
    }

    @ToJson override fun toJson(writer: JsonWriter, value: Bitmap?) {
        if (value != null) {
            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect on the output.
            value.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val byte = outputStream.toByteArray()
            writer.value(Base64.encodeToString(byte, Base64.DEFAULT))
        } else {
            writer.nullValue()
        }
    }
}
