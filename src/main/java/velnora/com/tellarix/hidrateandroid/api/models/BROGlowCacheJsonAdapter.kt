/*
 * Converts BROGlowCache to and from JSON with Moshi, reading keys in any order into locals and
 * building the object only after the whole JSON object is consumed. All three properties are
 * required. A JSON null is rejected as soon as it is read, and a missing key is rejected after
 * endObject.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BROGlowCacheJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BROGlowCache>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "start", "end")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "start")

    /**
     * 34 is the exact length of the text: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BROGlowCache").append(')')
    }

    override fun fromJson(reader: JsonReader): BROGlowCache {
        var name: String? = null
        var start: Int? = null
        var end: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys keep the last value, and unknown keys are skipped along with their
            // values. The one Int adapter serves both start and end.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                        "start", reader)
                2 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several keys are missing, the error names the
        // first missing one of name, start and end.
        return BROGlowCache(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BROGlowCache?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("end")
        intAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
