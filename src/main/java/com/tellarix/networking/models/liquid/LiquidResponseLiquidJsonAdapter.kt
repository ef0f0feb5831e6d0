/*
 * Converts JSON objects to and from LiquidResponseLiquid through Moshi. fromJson matches each key
 * against a fixed name list and reads its value with a delegate adapter resolved once in the
 * constructor. It throws when a required field is missing or explicitly null. A bit mask records
 * whether the defaulted hot field appeared: if it did, the primary constructor is called directly,
 * otherwise a reflectively found defaults constructor is used and cached in constructorRef. toJson
 * writes all eight fields in declaration order.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiquidResponseLiquidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiquidResponseLiquid>() {
    /**
     * The order of names here fixes the indices that selectName returns, color1 is 0 through hot
     * is 7, and these must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color1",
            "color2", "image", "type", "types", "visibility", "localeNames", "hot")

    /**
     * A single String adapter is shared by all five String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "color1")

    private val listOfLiquidResponseTypeAdapter: JsonAdapter<List<LiquidResponseType>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LiquidResponseType::class.java), emptySet(), "types")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "localeNames")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hot")

    @Volatile
    private var constructorRef: Constructor<LiquidResponseLiquid>? = null

    /**
     * Capacity 42 is exactly the length of the resulting text: 21 characters for the prefix with
     * its parenthesis, 20 for the class name, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LiquidResponseLiquid").append(')')
    }

    override fun fromJson(reader: JsonReader): LiquidResponseLiquid {
        // Every property starts null so that, after the loop, a field absent from the JSON can be
        // told apart from one that was read.
        var color1: String? = null
        var color2: String? = null
        var image: String? = null
        var type: String? = null
        var types: List<LiquidResponseType>? = null
        var visibility: String? = null
        var localeNames: Map<String, String>? = null
        // Placeholder only: if hot never appears, its mask bit stays set and the defaults
        // constructor ignores this value.
        var hot: Boolean? = false
        // All bits set means every defaulted parameter still needs its default; bit 7 (0x80)
        // belongs to hot, the eighth constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields in
                    // the payload do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here at once; if a key repeats, the later value
                    // overwrites the earlier one.
                    color1 = stringAdapter.fromJson(reader)
                    if (color1 == null) {
                        throw Util.unexpectedNull("color1", "color1", reader)
                    }
                }
                1 -> {
                    color2 = stringAdapter.fromJson(reader)
                    if (color2 == null) {
                        throw Util.unexpectedNull("color2", "color2", reader)
                    }
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                4 -> {
                    types = listOfLiquidResponseTypeAdapter.fromJson(reader)
                    if (types == null) {
                        throw Util.unexpectedNull("types_", "types", reader)
                    }
                }
                5 -> {
                    visibility = stringAdapter.fromJson(reader)
                    if (visibility == null) {
                        throw Util.unexpectedNull("visibility", "visibility", reader)
                    }
                }
                6 -> {
                    localeNames = mapOfStringStringAdapter.fromJson(reader)
                    if (localeNames == null) {
                        throw Util.unexpectedNull("localeNames", "localeNames", reader)
                    }
                }
                7 -> {
                    hot = booleanAdapter.fromJson(reader)
                    if (hot == null) {
                        throw Util.unexpectedNull("hot", "hot", reader)
                    }
                    // Clearing bit 7 turns -1 into 0xffffff7f (-129), marking hot as supplied.
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object containing "hot": true leaves mask at -129 and takes this branch; an
        // object without hot keeps mask at -1 and goes to the reflective branch, where hot becomes
        // false.
        if (mask == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (color1 == null) {
                throw Util.missingProperty("color1", "color1", reader)
            } else if (color2 == null) {
                throw Util.missingProperty("color2", "color2", reader)
            } else if (image == null) {
                throw Util.missingProperty("image", "image", reader)
            } else if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            } else if (types == null) {
                throw Util.missingProperty("types_", "types", reader)
            } else if (visibility == null) {
                throw Util.missingProperty("visibility", "visibility", reader)
            } else if (localeNames == null) {
                throw Util.missingProperty("localeNames", "localeNames", reader)
            } else {
                return LiquidResponseLiquid(
                        color1 = color1,
                        color2 = color2,
                        image = image,
                        type = type,
                        types = types,
                        visibility = visibility,
                        localeNames = localeNames,
                        hot = hot!!
                )
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<LiquidResponseLiquid>? = this.constructorRef
            // The looked-up signature is the eight property types followed by an int mask and the
            // marker type, the form of Kotlin's constructor for parameters with default values.
            if (localConstructor == null) {
                localConstructor =
                        LiquidResponseLiquid::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        List::class.java, String::class.java, Map::class.java, Boolean::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            // Required fields still throw when absent; the mask tells the constructor which
            // defaulted parameters to replace, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                    color1 ?: throw Util.missingProperty("color1", "color1", reader),
                    color2 ?: throw Util.missingProperty("color2", "color2", reader),
                    image ?: throw Util.missingProperty("image", "image", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    types ?: throw Util.missingProperty("types_", "types", reader),
                    visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                    localeNames ?: throw Util.missingProperty("localeNames", "localeNames", reader),
                    hot,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiquidResponseLiquid?) {
        // Null values are rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color1")
        stringAdapter.toJson(writer, value_.color1)
        writer.name("color2")
        stringAdapter.toJson(writer, value_.color2)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("types")
        listOfLiquidResponseTypeAdapter.toJson(writer, value_.types)
        writer.name("visibility")
        stringAdapter.toJson(writer, value_.visibility)
        writer.name("localeNames")
        mapOfStringStringAdapter.toJson(writer, value_.localeNames)
        writer.name("hot")
        // hot is always written, even when it holds the default false, so the output never omits
        // it.
        booleanAdapter.toJson(writer, value_.hot)
        writer.endObject()
    }
}
