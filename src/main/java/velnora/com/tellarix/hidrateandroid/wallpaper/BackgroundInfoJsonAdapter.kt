/*
 * Converts BackgroundInfo to and from JSON with Moshi's streaming reader and writer. fromJson
 * takes angle, type and opacity in any order and skips unknown keys. It fails if any of the three
 * is missing or null. toJson always writes the three fields in that same fixed order.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackgroundInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundInfo>() {

    /**
     * selectName returns 0 for angle, 1 for type, 2 for opacity and -1 for anything else.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("angle", "type", "opacity")

    /**
     * This single Int adapter reads and writes both angle and opacity.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "angle")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * A capacity of 36 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 14
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BackgroundInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): BackgroundInfo {
        reader.beginObject()
        var angle: Int? = null
        var type: String? = null
        var opacity: Int? = null
        // A repeated key overwrites the earlier value. A null value for a known key throws
        // unexpectedNull instead of leaving the field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> angle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("angle", "angle", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> opacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opacity", "opacity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order. If both angle and type are absent, the
        // error names angle.
        return BackgroundInfo(angle = angle ?: throw Util.missingProperty("angle", "angle", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundInfo?) {
        // Nullable values need the nullSafe wrapper, because a null here throws before anything is
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("angle")
        intAdapter.toJson(writer, value_.angle)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("opacity")
        intAdapter.toJson(writer, value_.opacity)
        writer.endObject()
    }
}
