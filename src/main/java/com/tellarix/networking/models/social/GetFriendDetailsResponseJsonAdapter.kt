/*
 * Converts GetFriendDetailsResponse to and from a JSON object that has optional "friend" and
 * "trophies" keys. Each value is passed to a Moshi adapter that is fetched once in the
 * constructor. fromJson collects the values in local variables and builds the response only after
 * the whole object is read, so a missing key leaves that field null. toJson writes both keys in a
 * fixed order and throws on a null response.
 */
package com.tellarix.networking.models.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class GetFriendDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetFriendDetailsResponse>() {
    /**
     * The key order matters: selectName returns 0 for "friend" and 1 for "trophies", which matches
     * the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friend", "trophies")

    private val nullableActiveFriendShortAdapter: JsonAdapter<ActiveFriendShort?> =
        moshi.adapter<ActiveFriendShort?>(
            ActiveFriendShort::class.java,
            emptySet(), "friend",
        )

    private val nullableListOfTrophyAdapter: JsonAdapter<List<Trophy>?> =
        moshi.adapter<List<Trophy>?>(
            Types.newParameterizedType(List::class.java, Trophy::class.java),
            emptySet(), "trophies",
        )

    /**
     * The capacity 46 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 24 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetFriendDetailsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetFriendDetailsResponse {
        reader.beginObject()
        var friend: ActiveFriendShort? = null
        var trophies: List<Trophy>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An
            // explicit JSON null gives null because both adapters are declared nullable.
            when (reader.selectName(options)) {
                0 -> friend = nullableActiveFriendShortAdapter.fromJson(reader)
                1 -> trophies = nullableListOfTrophyAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetFriendDetailsResponse(
            friend = friend,
            trophies = trophies,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFriendDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friend")
        nullableActiveFriendShortAdapter.toJson(writer, value_.friend)
        writer.name("trophies")
        nullableListOfTrophyAdapter.toJson(writer, value_.trophies)
        writer.endObject()
    }
}
