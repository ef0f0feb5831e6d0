/*
 * Converts ShopResponseResult to and from a JSON object with one required key, "result", whose
 * value is passed to the adapter Moshi resolves for ShopResponseItems. Reading skips any other
 * keys, and result is checked twice: once for an explicit null while reading, once for absence
 * after the object closes.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShopResponseResultJsonAdapter(moshi: Moshi) : JsonAdapter<ShopResponseResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val shopResponseItemsAdapter: JsonAdapter<ShopResponseItems> =
        moshi.adapter(ShopResponseItems::class.java, emptySet(), "result")

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("ShopResponseResult").append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShopResponseResult {
        var result: ShopResponseItems? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = shopResponseItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopResponseResult(
            result = result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value: ShopResponseResult?) {
        // Null input is refused here, so callers writing optional values must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        shopResponseItemsAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
