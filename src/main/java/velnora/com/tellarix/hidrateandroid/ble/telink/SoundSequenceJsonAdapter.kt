/*
 * Converts between a JSON object with integer "repeats" and "delay" fields and a SoundSequence
 * using Moshi. Fields may arrive in any order, and unknown names are skipped. Both fields are
 * required and non-null: a JSON null or a missing key throws rather than defaulting. Writing
 * always emits repeats first, then delay.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SoundSequenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SoundSequence>() {
    /**
     * selectName returns an index into this list, 0 for "repeats" and 1 for "delay", so the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("repeats", "delay")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "repeats")

    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(")
            append("SoundSequence")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): SoundSequence {
        var repeats: Int? = null
        var delay: Int? = null

        reader.beginObject()
        // A key that appears twice keeps its last value, because each branch simply reassigns the
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> repeats = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "repeats", "repeats", reader)
                1 -> delay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay",
                    "delay", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected after the whole object is read. For example,
        // {"repeats":2} fails here and names "delay".
        return SoundSequence(
            repeats = repeats ?: throw Util.missingProperty("repeats", "repeats", reader),
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SoundSequence?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("repeats")
        intAdapter.toJson(writer, value_.repeats)

        writer.name("delay")
        intAdapter.toJson(writer, value_.delay)

        writer.endObject()
    }
}
