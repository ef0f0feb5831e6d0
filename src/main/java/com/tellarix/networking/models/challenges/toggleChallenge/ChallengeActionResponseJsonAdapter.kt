/*
 * Converts ChallengeActionResponse to and from JSON with Moshi, handing the nested "result" object
 * to a ChallengeActionResult adapter that it looks up once, at construction. Reading walks the
 * object's keys and keeps the last "result" value it sees. It fails if that value is null or never
 * appears.
 */
package com.tellarix.networking.models.challenges.toggleChallenge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeActionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeActionResponse>() {
    /**
     * selectName returns 0 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val challengeActionResultAdapter: JsonAdapter<ChallengeActionResult> =
            moshi.adapter(ChallengeActionResult::class.java, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeActionResponse)"

    override fun fromJson(reader: JsonReader): ChallengeActionResponse {
        var result: ChallengeActionResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, and a repeated key overwrites the earlier value.
                0 -> result = challengeActionResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChallengeActionResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * Always writes the "result" key, and rejects a null response rather than writing it as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ChallengeActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        challengeActionResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
