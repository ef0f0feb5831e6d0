/*
 * Reads and writes the outer object whose single "result" key holds a GetFriendDetailsResponse,
 * passing the inner object to the adapter Moshi supplies for that type. Parsing ignores all other
 * keys and gives a null result when "result" is missing or null. Writing always emits the "result"
 * key name.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class GetFriendDetailsResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetFriendDetailsResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableGetFriendDetailsResponseAdapter:
            JsonAdapter<GetFriendDetailsResponse?> =
        moshi.adapter<GetFriendDetailsResponse?>(
            GetFriendDetailsResponse::class.java, emptySet(),
            "result",
        )

    /**
     * Capacity 44 = 21 characters of "GeneratedJsonAdapter(" + 22 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetFriendDetailsResult").append(')')
    }

    override fun fromJson(reader: JsonReader): GetFriendDetailsResult {
        reader.beginObject()
        var result: GetFriendDetailsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The inner adapter reads the whole nested object, which leaves the reader
                // positioned at the next key.
                0 -> result = nullableGetFriendDetailsResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetFriendDetailsResult(
            result = result,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFriendDetailsResult?) {
        // Null handling is left to callers: wrapping this adapter with nullSafe() writes a JSON
        // null and never reaches this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableGetFriendDetailsResponseAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
