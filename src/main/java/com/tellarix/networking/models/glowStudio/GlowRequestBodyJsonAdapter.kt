/*
 * Wraps a GlowBody under a single glow key, reading and writing the object {"glow": {...}} and
 * passing the inner object to the GlowBody adapter Moshi supplies. Other keys are skipped on read.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GlowRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GlowRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("glow")
    private val glowBodyAdapter: JsonAdapter<GlowBody> =
            moshi.adapter<GlowBody>(GlowBody::class.java, emptySet(), "glow")

    /**
     * 37 = 21 prefix characters + 15 for GlowRequestBody + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GlowRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): GlowRequestBody {
        var glow: GlowBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A glow of null throws here and a missing glow throws after endObject, so no
                // GlowRequestBody is built without one.
                0 -> glow = glowBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("glow", "glow", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GlowRequestBody(glow ?: throw Util.missingProperty("glow", "glow", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GlowRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("glow")
        glowBodyAdapter.toJson(writer, value_.glow)
        writer.endObject()
    }
}
