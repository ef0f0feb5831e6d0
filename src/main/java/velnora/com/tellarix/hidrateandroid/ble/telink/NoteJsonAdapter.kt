/*
 * Reads and writes Note as a JSON object with three integer keys, onTicks, offTicks and
 * noteNumber, all through one shared Int adapter. fromJson fills nullable locals while it scans
 * the keys in any order, then builds the Note after endObject. toJson writes the keys in a fixed
 * order.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Note>() {

    /**
     * The branch numbers in fromJson are positions in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onTicks", "offTicks", "noteNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "onTicks")

    override fun fromJson(reader: JsonReader): Note {
        var onTicksValue: Int? = null
        var offTicksValue: Int? = null
        var noteNumberValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped: the name is skipped first, then its whole value,
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    onTicksValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onTicks", "onTicks", reader)
                }
                1 -> {
                    offTicksValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offTicks", "offTicks", reader)
                }
                2 -> {
                    noteNumberValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("noteNumber", "noteNumber", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here; for example, an object with only onTicks 5 and
        // offTicks 3 throws a missing-property error for noteNumber.
        return Note(
            onTicksValue ?: throw Util.missingProperty("onTicks", "onTicks", reader),
            offTicksValue ?: throw Util.missingProperty("offTicks", "offTicks", reader),
            noteNumberValue ?: throw Util.missingProperty("noteNumber", "noteNumber", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Note?
    ) {
        // Null is rejected here; wrapping the adapter with nullSafe() writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onTicks")
        intAdapter.toJson(writer, value_.onTicks)
        writer.name("offTicks")
        intAdapter.toJson(writer, value_.offTicks)
        writer.name("noteNumber")
        intAdapter.toJson(writer, value_.noteNumber)
        writer.endObject()
    }

    /**
     * 26 matches the text length: 20 for GeneratedJsonAdapter plus 6 for (Note).
     */
    override fun toString(): String =
        StringBuilder(26).append("GeneratedJsonAdapter(Note)").toString()
}
