/*
 * Converts LogErrorRequestObject to and from a JSON object with the keys errorType, dateKey and
 * data. The two strings share one String adapter, and the nested data object goes to the
 * LogDayTotalError adapter that Moshi supplies. Fields are gathered into nullable locals while
 * reading, and the object is built after endObject, so a missing or null value raises an error
 * instead of giving a partial object.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogErrorRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<LogErrorRequestObject>() {
    /**
     * Indexes 0, 1 and 2 of these names select the errorType, dateKey and data branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorType", "dateKey", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorType")

    /**
     * This adapter is resolved once when the class is built, then reused for every nested read and
     * write.
     */
    private val logDayTotalErrorAdapter: JsonAdapter<LogDayTotalError> =
        moshi.adapter(LogDayTotalError::class.java, emptySet(), "data")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LogErrorRequestObject").append(')') }

    override fun fromJson(reader: JsonReader): LogErrorRequestObject {
        reader.beginObject()
        var errorType: String? = null
        var dateKey: String? = null
        var data: LogDayTotalError? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorType",
                        "errorType", reader)
                }
                1 -> dateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateKey",
                    "dateKey", reader)
                // The error names the property "data_" while the JSON key stays "data", so
                // messages about this field differ from its wire name.
                2 -> data = logDayTotalErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogErrorRequestObject(
            errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader),
            dateKey = dateKey ?: throw Util.missingProperty("dateKey", "dateKey", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogErrorRequestObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the fixed order errorType, dateKey, data, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("dateKey")
        stringAdapter.toJson(writer, value_.dateKey)
        writer.name("data")
        logDayTotalErrorAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
