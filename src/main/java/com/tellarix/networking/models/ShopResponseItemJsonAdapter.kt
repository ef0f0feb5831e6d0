/*
 * Converts ShopResponseItem to and from a flat JSON object with six required keys. fromJson
 * gathers each field into a nullable local as keys arrive in any order, then builds the item only
 * after the object closes, so a missing key can be told apart from a present one. All three
 * strings share one adapter, while price, sale and weight use Moshi's primitive adapters.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShopResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShopResponseItem>() {

    /**
     * The position of each name here is the branch number used in fromJson, so reordering this
     * list without changing the when branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "price",
        "imageUrl",
        "url",
        "sale",
        "weight")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "price")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "sale")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "weight")

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("ShopResponseItem").append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShopResponseItem {
        var title: String? = null
        var price: Float? = null
        var imageUrl: String? = null
        var url: String? = null
        var sale: Boolean? = null
        var weight: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws at once; a key seen twice keeps its
                // last value, because each branch simply reassigns.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                    "price", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                    "imageUrl", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> sale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sale", "sale", reader)
                5 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra fields never make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, and the checks run in declaration order, so with
        // both title and price absent the error names title.
        return ShopResponseItem(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            sale = sale ?: throw Util.missingProperty("sale", "sale", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopResponseItem?) {
        if (value == null) {
            // Null input is refused; otherwise all six fields are written in declaration order.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("sale")
        booleanAdapter.toJson(writer, value.sale)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.endObject()
    }
}
