/*
 * Reads and writes GlowContentResponse as a JSON object of six keys. fromJson gathers values in
 * any key order into nullable locals and only after endObject decides what is missing: version,
 * colorA and colorB must be present, glowType falls back to 0, and colors and pattern stay null
 * when absent or null. toJson writes every key in a fixed order, so defaulted fields are emitted
 * too.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GlowContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GlowContentResponse>() {
    /**
     * selectName returns an index in this order, 0 for version up to 5 for pattern, which the when
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "colorA", "colorB", "glowType", "colors", "pattern")
    /**
     * One adapter serves the Int fields, since none carries a qualifier.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "version")
    /**
     * Int::class.javaObjectType makes the element type java.lang.Integer, since a List cannot hold
     * primitive ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "colors")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "pattern")

    /**
     * 41 = 21 prefix characters + 19 for GlowContentResponse + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GlowContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GlowContentResponse {
        var version: Int? = null
        var colorA: Int? = null
        var colorB: Int? = null
        var glowType: Int? = null
        var colors: List<Int>? = null
        var pattern: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)

                1 -> colorA = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("colorA", "colorA", reader)

                2 -> colorB = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("colorB", "colorB", reader)

                // glowType may be omitted but not given as null: {"glowType":null} throws here,
                // while a missing key becomes 0 below.
                3 -> glowType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("glowType", "glowType", reader)

                // Unlike the Int fields, null is a legal value for colors and pattern and is
                // stored as is.
                4 -> colors = nullableListOfIntAdapter.fromJson(reader)
                5 -> pattern = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, and the first three keys must appear at least once.
        return GlowContentResponse(version = version ?: throw Util.missingProperty("version",
                "version", reader), colorA = colorA ?: throw Util.missingProperty("colorA",
                "colorA", reader), colorB = colorB ?: throw Util.missingProperty("colorB",
                "colorB", reader), glowType = glowType ?: 0, colors = colors, pattern = pattern)
    }

    override fun toJson(writer: JsonWriter, value_: GlowContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fields are always written, in this order.
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("colorA")
        intAdapter.toJson(writer, value_.colorA)
        writer.name("colorB")
        intAdapter.toJson(writer, value_.colorB)
        writer.name("glowType")
        intAdapter.toJson(writer, value_.glowType)
        // When the writer does not serialize nulls, a null colors or pattern drops its key instead
        // of writing null.
        writer.name("colors")
        nullableListOfIntAdapter.toJson(writer, value_.colors)
        writer.name("pattern")
        nullableStringAdapter.toJson(writer, value_.pattern)
        writer.endObject()
    }
}
