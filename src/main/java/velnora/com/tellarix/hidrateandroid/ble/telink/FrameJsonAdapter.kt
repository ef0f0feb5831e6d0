/*
 * Converts Frame values to and from JSON objects with the keys ticksShown, transitionTicks and
 * leds, reading both tick fields as strings and leds as a list of strings. fromJson keeps each
 * field in a nullable local while it walks the object and builds the Frame only after endObject,
 * so all three keys must be present. toJson writes the keys back in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FrameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Frame>() {

    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticksShown", "transitionTicks", "leds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ticksShown")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "leds"
    )

    /**
     * 27 is the exact length of the text: 20 characters for GeneratedJsonAdapter plus 7 for
     * (Frame).
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Frame)") }

    override fun fromJson(reader: JsonReader): Frame {
        var ticksShownValue: String? = null
        var transitionTicksValue: String? = null
        var ledsValue: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // before its value and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, while a repeated key overwrites the
                // earlier value.
                0 -> ticksShownValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ticksShown", "ticksShown", reader)
                1 -> transitionTicksValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transitionTicks", "transitionTicks", reader)
                2 -> ledsValue = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leds", "leds", reader)
            }
        }
        reader.endObject()
        return Frame(
            ticksShownValue ?: throw Util.missingProperty("ticksShown", "ticksShown", reader),
            transitionTicksValue ?: throw Util.missingProperty("transitionTicks", "transitionTicks", reader),
            ledsValue ?: throw Util.missingProperty("leds", "leds", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Frame?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticksShown")
        stringAdapter.toJson(writer, value_.ticksShown)
        writer.name("transitionTicks")
        stringAdapter.toJson(writer, value_.transitionTicks)
        writer.name("leds")
        listOfStringAdapter.toJson(writer, value_.leds)
        writer.endObject()
    }
}
