/*
 * Reads and writes Sequence as a JSON object of four integer fields, with one non-null Int adapter
 * shared by all of them. fromJson matches names by option index and skips unknown keys. It builds
 * the Sequence only after the object closes, so every field must appear. toJson writes the fields
 * back in the same fixed order.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SequenceJsonAdapter(moshi: Moshi) : JsonAdapter<Sequence>() {
    /**
     * The positions here are the indices fromJson switches on: 0 frameGroupId, 1 scale, 2 repeats,
     * 3 delay.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frameGroupId",
        "scale", "repeats", "delay")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "frameGroupId")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Sequence").append(')') }

    override fun fromJson(reader: JsonReader): Sequence {
        var frameGroupId: Int? = null
        var scale: Int? = null
        var repeats: Int? = null
        var delay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Drops the whole value of an unrecognised key, even a nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    frameGroupId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once instead of being treated as
                    // absent.
                    if (frameGroupId == null) {
                        throw Util.unexpectedNull("frameGroupId", "frameGroupId", reader)
                    }
                }
                1 -> {
                    scale = intAdapter.fromJson(reader)
                    if (scale == null) {
                        throw Util.unexpectedNull("scale", "scale", reader)
                    }
                }
                2 -> {
                    repeats = intAdapter.fromJson(reader)
                    if (repeats == null) {
                        throw Util.unexpectedNull("repeats", "repeats", reader)
                    }
                }
                3 -> {
                    delay = intAdapter.fromJson(reader)
                    if (delay == null) {
                        throw Util.unexpectedNull("delay", "delay", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, and the elvis turns that into missingProperty;
        // for example, an object with only scale fails on frameGroupId first, because the
        // arguments are checked left to right.
        return Sequence(
            frameGroupId = frameGroupId ?: throw Util.missingProperty("frameGroupId", "frameGroupId", reader),
            scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
            repeats = repeats ?: throw Util.missingProperty("repeats", "repeats", reader),
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Sequence?) {
        // The parameter is nullable only because of the JsonAdapter signature; a null here throws
        // instead of writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frameGroupId")
        intAdapter.toJson(writer, value.frameGroupId)

        writer.name("scale")
        intAdapter.toJson(writer, value.scale)

        writer.name("repeats")
        intAdapter.toJson(writer, value.repeats)

        writer.name("delay")
        intAdapter.toJson(writer, value.delay)

        writer.endObject()
    }

}
