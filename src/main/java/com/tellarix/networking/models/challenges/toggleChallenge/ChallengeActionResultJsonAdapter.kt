/*
 * Converts ChallengeActionResult to and from JSON, handing the single optional teamJoinFailureCode
 * field to a nullable Int adapter. Unlike the response adapter, reading never fails because the
 * code is missing or null; in both cases the field is left null.
 */
package com.tellarix.networking.models.challenges.toggleChallenge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeActionResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeActionResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("teamJoinFailureCode")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null maps to a
     * Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "teamJoinFailureCode")

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeActionResult)"

    override fun fromJson(reader: JsonReader): ChallengeActionResult {
        var teamJoinFailureCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, unlike required fields, and a repeated key keeps
                // the last value.
                0 -> teamJoinFailureCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields ChallengeActionResult(null).
        return ChallengeActionResult(
            teamJoinFailureCode = teamJoinFailureCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeActionResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teamJoinFailureCode")
        nullableIntAdapter.toJson(writer, value_.teamJoinFailureCode)
        writer.endObject()
    }
}
