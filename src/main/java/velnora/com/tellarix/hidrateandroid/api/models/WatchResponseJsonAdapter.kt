/*
 * Converts a WatchResponse to and from a JSON object whose only known key is result. Reading skips
 * any other key and leaves result null when it is missing or JSON null. Writing always emits the
 * result key and passes its value to the nullable string adapter.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WatchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WatchResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("result")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "result")

    /**
     * 35 = 21 prefix characters + 13 for WatchResponse + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WatchResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): WatchResponse {
        reader.beginObject()
        var result: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatchResponse(
                result = result
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchResponse?) {
        // Only the WatchResponse itself is rejected when null; its result field may still be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
