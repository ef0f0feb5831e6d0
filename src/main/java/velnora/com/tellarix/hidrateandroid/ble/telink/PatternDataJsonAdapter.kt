/*
 * Converts PatternData to and from a JSON object with a pattern key and a colors key. The nested
 * object goes to the Pattern adapter and the array to a List of Color adapter, both taken from the
 * same Moshi. fromJson collects both values in nullable locals and constructs PatternData after
 * endObject, so both keys are required. toJson writes pattern, then colors.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PatternDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatternData>() {

    /**
     * Index 0 is pattern and index 1 is colors, matching the fromJson branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pattern", "colors")

    private val patternAdapter: JsonAdapter<Pattern> = moshi.adapter(Pattern::class.java, emptySet(), "pattern")

    private val listOfColorAdapter: JsonAdapter<List<Color>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Color::class.java),
        emptySet(),
        "colors"
    )

    override fun fromJson(reader: JsonReader): PatternData {
        var patternValue: Pattern? = null
        var colorsValue: List<Color>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A pattern key set to null throws at once instead of being treated as
                    // missing.
                    patternValue = patternAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pattern", "pattern", reader)
                }
                1 -> {
                    colorsValue = listOfColorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colors", "colors", reader)
                }
            }
        }
        reader.endObject()
        return PatternData(
            patternValue ?: throw Util.missingProperty("pattern", "pattern", reader),
            colorsValue ?: throw Util.missingProperty("colors", "colors", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PatternData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pattern")
        patternAdapter.toJson(writer, value_.pattern)
        writer.name("colors")
        listOfColorAdapter.toJson(writer, value_.colors)
        writer.endObject()
    }

    /**
     * 33 is the text length: 20 for GeneratedJsonAdapter and 13 for (PatternData).
     */
    override fun toString(): String =
        StringBuilder(33).append("GeneratedJsonAdapter(PatternData)").toString()
}
