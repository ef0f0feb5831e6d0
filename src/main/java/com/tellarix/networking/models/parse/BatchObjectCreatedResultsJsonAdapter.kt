/*
 * Converts BatchObjectCreatedResults to and from a JSON object whose only recognized key is
 * success, and skips unrecognized keys. The nested value goes to the adapter Moshi looks up for
 * BatchSipUser at construction. Parsing keeps the last success value seen and builds the instance
 * once the object closes.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BatchObjectCreatedResultsJsonAdapter(moshi: Moshi) : JsonAdapter<BatchObjectCreatedResults>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    private val nullableBatchSipUserAdapter: JsonAdapter<BatchSipUser?> = moshi.adapter(
            BatchSipUser::class.java, emptySet(), "success")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BatchObjectCreatedResults").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchObjectCreatedResults {
        var success: BatchSipUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent success key and a JSON null both yield a result whose success is null,
                // so callers must handle null.
                0 -> success = nullableBatchSipUserAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BatchObjectCreatedResults(
                success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchObjectCreatedResults?) {
        // Writing a null wrapper throws; wrap this adapter with nullSafe to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBatchSipUserAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
