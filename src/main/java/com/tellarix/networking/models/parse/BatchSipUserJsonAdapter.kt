/*
 * Converts BatchSipUser to and from a JSON object keyed by user. The nested object goes to Moshi's
 * adapter for ObjectCreatedResponse, obtained at construction. Parsing scans every key, keeps the
 * last user value seen, skips the rest, and builds the instance after endObject.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BatchSipUserJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSipUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    private val nullableObjectCreatedResponseAdapter: JsonAdapter<ObjectCreatedResponse?> =
            moshi.adapter(ObjectCreatedResponse::class.java, emptySet(), "user")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BatchSipUser").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchSipUser {
        var user: ObjectCreatedResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null is accepted, so user stays null whether the key is absent or holds JSON
                // null.
                0 -> user = nullableObjectCreatedResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop to consume the closing brace before the built object is
        // returned.
        reader.endObject()
        return BatchSipUser(
                user = user
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchSipUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableObjectCreatedResponseAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
