/*
 * Converts GlowBody to and from a JSON object with keys name, id and content, handing each value
 * to an adapter fetched from Moshi at construction. fromJson accepts keys in any order, skips
 * unknown ones, and builds the object only after endObject, so required keys are checked once the
 * whole object has been read. toJson writes the three keys in a fixed order.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GlowBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GlowBody>() {
    /**
     * selectName returns the index of the matched key, so 0, 1 and 2 in fromJson mean name, id and
     * content; reordering these names changes which branch each key lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")
    private val glowContentResponseAdapter: JsonAdapter<GlowContentResponse> =
            moshi.adapter<GlowContentResponse>(GlowContentResponse::class.java, emptySet(), "content")

    /**
     * 30 = 21 prefix characters + 8 for GlowBody + 1 closing parenthesis, so the builder never
     * grows.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GlowBody").append(')')
    }

    override fun fromJson(reader: JsonReader): GlowBody {
        var name: String? = null
        var id: String? = null
        var content: GlowContentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)

                // An explicit null id is accepted and gives the same result as an absent key.
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> content = glowContentResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Explicit nulls already failed above; here absent keys fail, so {"name":"a"} throws for
        // missing content.
        return GlowBody(name = name ?: throw Util.missingProperty("name", "name", reader), id = id,
                content = content ?: throw Util.missingProperty("content", "content", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GlowBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("content")
        glowContentResponseAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
