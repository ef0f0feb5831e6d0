/*
 * Reads and writes TellarixBottleAttribute as a JSON object with the keys version, type and model.
 * fromJson walks the object's names once, storing each known field through the int or string
 * adapter and skipping any other name and its value. It builds the result only after endObject, so
 * all three keys must have appeared. toJson writes the three keys in that fixed order.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** MOSHI GENERATED */
@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "SpellCheckingInspection",
)
public class TellarixBottleAttributeJsonAdapter(moshi: Moshi) :
    JsonAdapter<TellarixBottleAttribute>() {
    /**
     * Selection indexes follow this order (0 is version, 1 is type, 2 is model), and fromJson's
     * branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "type", "model")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "version"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TellarixBottleAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): TellarixBottleAttribute {
        var version: Int? = null
        var type: String? = null
        var model: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value. An explicit JSON null for any of the
            // three fields throws at once, while an absent key throws only after the whole object
            // has been read.
            when (reader.selectName(options)) {
                0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                "version", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                "type", reader)
                2 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                "model", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TellarixBottleAttribute(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TellarixBottleAttribute?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.endObject()
    }
}
