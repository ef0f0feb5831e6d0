/*
 * Reads and writes RestoreAccountResponse as a JSON object keyed only by result. Reading passes
 * the result value to the UpdateAccountResponseMessage adapter obtained from Moshi, skips every
 * other key along with its value, and constructs the response after endObject. Writing emits
 * exactly one result field through that same adapter.
 */
package com.tellarix.networking.models.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestoreAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RestoreAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val updateAccountResponseMessageAdapter:
        JsonAdapter<UpdateAccountResponseMessage> =
            moshi.adapter<UpdateAccountResponseMessage>(
        UpdateAccountResponseMessage::class.java,
        emptySet(),
        "result"
    )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RestoreAccountResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RestoreAccountResponse {
        var result: UpdateAccountResponseMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // options lists only result, so selectName returns 0 for it and -1 otherwise; a
                // JSON null value throws unexpectedNull rather than being kept.
                0 -> result = updateAccountResponseMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result",
                        "result",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no result key, as in {} or {"other":true}, result is still null and
        // missingProperty throws here.
        return RestoreAccountResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RestoreAccountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        updateAccountResponseMessageAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
