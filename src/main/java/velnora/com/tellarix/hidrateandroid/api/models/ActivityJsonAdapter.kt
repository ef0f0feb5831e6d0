/*
 * Reads and writes Activity JSON with Moshi. An options table lets selectName turn each key into
 * an index. Both float fields share one nullable Float adapter, and the timestamp goes through a
 * ParseDateObject adapter.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("variable", "timestamp", "change")
    /**
     * Float::class.javaObjectType asks for the boxed Float, so a JSON null reads as null and not
     * as an error.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "variable")
    private val parseDateObjectAdapter: JsonAdapter<ParseDateObject> =
        moshi.adapter(ParseDateObject::class.java, emptySet(), "timestamp")

    override fun toString(): String = "GeneratedJsonAdapter(Activity)"
    override fun fromJson(reader: JsonReader): Activity {
        var variable: Float? = null
        var timestamp: ParseDateObject? = null
        var change: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. If a key repeats,
            // the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> variable = nullableFloatAdapter.fromJson(reader)
                // An explicit null timestamp fails here, while a missing timestamp fails only
                // after the loop, when the Activity is built.
                1 -> timestamp = parseDateObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> change = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Activity(
            variable = variable,
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            change = change
        )
    }

    /**
     * Writes all three keys in a fixed order, including null floats. A null Activity is rejected
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Activity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variable")
        nullableFloatAdapter.toJson(writer, value.variable)
        writer.name("timestamp")
        parseDateObjectAdapter.toJson(writer, value.timestamp)
        writer.name("change")
        nullableFloatAdapter.toJson(writer, value.change)
        writer.endObject()
    }

}
