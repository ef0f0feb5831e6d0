/*
 * Converts TrophyAnalyticsRequestBody to and from a JSON object with one string key, event.
 * fromJson walks the object, passes the event value to the String adapter obtained from Moshi, and
 * drops any other key together with its value. It builds the body only after endObject, and toJson
 * writes exactly that one field.
 */
package com.tellarix.networking.models.trophies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrophyAnalyticsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TrophyAnalyticsRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "event"
    )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TrophyAnalyticsRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): TrophyAnalyticsRequestBody {
        var event: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // options holds only event, so selectName gives 0 for it and -1 for any other key;
                // a JSON null here throws unexpectedNull at once.
                0 -> event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "event",
                    "event",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // event is still null only if the key never appeared, as in {} or {"other":1}, and
        // missingProperty then throws.
        return TrophyAnalyticsRequestBody(
            event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrophyAnalyticsRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
