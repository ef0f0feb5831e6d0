/*
 * Maps Sound to a JSON object holding two required arrays, sequence and notes, with each list's
 * element adapter resolved through Moshi. fromJson runs inside reader.run, so the bare calls go to
 * the reader. It fails on an explicit null or on a missing key. toJson writes both arrays in
 * order.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SoundJsonAdapter(moshi: Moshi) : JsonAdapter<Sound>() {
    /**
     * In fromJson, index 0 selects sequence and index 1 selects notes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sequence", "notes")

    private val listOfSoundSequenceAdapter: JsonAdapter<List<SoundSequence>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SoundSequence::class.java),
                    emptySet(), "sequence")

    private val listOfNoteAdapter: JsonAdapter<List<Note>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Note::class.java),
                    emptySet(), "notes")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Sound").append(')') }

    override fun fromJson(reader: JsonReader): Sound = reader.run {
        var sequence: List<SoundSequence>? = null
        var notes: List<Note>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // The elvis throws when the array is JSON null, so a null is never later
                    // mistaken for an absent key.
                    sequence = listOfSoundSequenceAdapter.fromJson(this) ?: throw Util.unexpectedNull("sequence", "sequence", this)
                }
                1 -> {
                    notes = listOfNoteAdapter.fromJson(this) ?: throw Util.unexpectedNull("notes", "notes", this)
                }
            }
        }

        endObject()
        // Built only after endObject, so the keys may arrive in any order.
        Sound(
            sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
            notes = notes ?: throw Util.missingProperty("notes", "notes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Sound?) {
        // Null input throws; wrap this adapter with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("sequence")
            listOfSoundSequenceAdapter.toJson(writer, value_.sequence)
            name("notes")
            listOfNoteAdapter.toJson(writer, value_.notes)
            endObject()
        }
    }
}
