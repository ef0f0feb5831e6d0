/*
 * Converts between a JSON object and LiquidResponseResult with Moshi, handing the imageRoot string
 * and the liquids list to adapters taken from the supplied Moshi instance. fromJson reads the
 * object's keys in any order, stores each known value in a local, skips unknown keys, and builds
 * the result only after both fields were seen. toJson writes the two fields back in a fixed order.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiquidResponseResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiquidResponseResult>() {
    /**
     * Index order here must match the when branches in fromJson: imageRoot is 0 and liquids is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageRoot",
            "liquids")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "imageRoot")

    private val listOfLiquidResponseLiquidAdapter:
            JsonAdapter<List<LiquidResponseLiquid>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LiquidResponseLiquid::class.java), emptySet(),
    "liquids")

    override fun toString(): String = "GeneratedJsonAdapter(LiquidResponseResult)"

    override fun fromJson(reader: JsonReader): LiquidResponseResult {
        var imageRoot: String? = null
        var liquids: List<LiquidResponseLiquid>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, so
            // {"imageRoot":"a","x":5,"liquids":[]} skips x and still yields both fields; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    imageRoot = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("imageRoot", "imageRoot", reader)
                1 ->
                    liquids = listOfLiquidResponseLiquidAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("liquids", "liquids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null has already failed above through unexpectedNull; a key that never
        // appeared fails here through missingProperty instead.
        return LiquidResponseResult(
                imageRoot = imageRoot ?: throw Util.missingProperty("imageRoot",
                "imageRoot", reader),
                liquids = liquids ?: throw Util.missingProperty("liquids", "liquids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiquidResponseResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageRoot")
        stringAdapter.toJson(writer, value_.imageRoot)
        writer.name("liquids")
        listOfLiquidResponseLiquidAdapter.toJson(writer, value_.liquids)
        writer.endObject()
    }
}
