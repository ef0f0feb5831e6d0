/*
 * Converts BackgroundColor to and from JSON with Moshi's streaming reader and writer. fromJson
 * accepts the two keys in any order and skips unknown keys. Both color and position must be
 * present and non-null. toJson always writes color, then position.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackgroundColorJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundColor>() {

    /**
     * selectName returns 0 for color, 1 for position, and -1 for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("color", "position")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "color")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "position")

    /**
     * A capacity of 37 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 15
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BackgroundColor").append(')')
    }

    override fun fromJson(reader: JsonReader): BackgroundColor {
        reader.beginObject()
        var color: String? = null
        var position: Int? = null
        // If a key repeats, the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its variable null, which throws missingProperty naming that
        // field.
        return BackgroundColor(color = color ?: throw Util.missingProperty("color", "color", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundColor?) {
        if (value_ == null) {
            // Nullable values need the nullSafe wrapper, because a null here stops writing before
            // anything is output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
