/*
 * Parses and writes the outer object whose "result" key must hold a GetFriendRequestsResult
 * object. The field is non-null, so fromJson reads into a nullable local variable and checks it
 * twice. The first check catches a key that carries JSON null, and the second, after the loop,
 * catches a key that never appeared. toJson writes the single key from the stored property.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GetFriendRequestsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetFriendRequestsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * "getMyFriendsResult" is the Kotlin property name, while the JSON key is "result". Both names
     * appear in the error messages below.
     */
    private val getFriendRequestsResultAdapter: JsonAdapter<GetFriendRequestsResult> =
        moshi.adapter<GetFriendRequestsResult>(
            GetFriendRequestsResult::class.java,
            emptySet(), "getMyFriendsResult",
        )

    /**
     * 47 = 21 characters of "GeneratedJsonAdapter(" + 25 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetFriendRequestsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetFriendRequestsResponse {
        reader.beginObject()
        var getMyFriendsResult: GetFriendRequestsResult? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "result": null fails at once through Util.unexpectedNull, which
                // builds a JsonDataException naming the property, the key and the reader path.
                0 -> getMyFriendsResult = getFriendRequestsResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "getMyFriendsResult",
                        "result", reader,
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means "result" never appeared, for example in {} or {"other":1}.
        // Util.missingProperty then throws instead of building an object with a null non-null
        // field.
        return GetFriendRequestsResponse(
            getMyFriendsResult = getMyFriendsResult ?: throw Util.missingProperty(
                "getMyFriendsResult",
                "result", reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFriendRequestsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        getFriendRequestsResultAdapter.toJson(writer, value_.getMyFriendsResult)
        writer.endObject()
    }
}
