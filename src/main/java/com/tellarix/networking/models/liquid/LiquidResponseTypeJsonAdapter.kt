/*
 * Reads and writes LiquidResponseType as a JSON object through Moshi, with one child adapter per
 * field type taken from the Moshi instance at construction. fromJson stores each recognised key in
 * a nullable local and discards unknown keys along with their values. After the closing brace it
 * checks that every required field arrived, while a null or absent alcohol passes through as null.
 * toJson writes all five names in a fixed order, whatever order they were read in.
 */
package com.tellarix.networking.models.liquid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiquidResponseTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiquidResponseType>() {
    /**
     * Positions 0 to 4 are the numbers that fromJson's when branches test, so a new field must be
     * added both here and to the when at the same index.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "infoDate", "hydrationImpact", "alcohol", "deprecated")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val liquidResponseInfoDateAdapter: JsonAdapter<LiquidResponseInfoDate> =
            moshi.adapter(LiquidResponseInfoDate::class.java, emptySet(),
                    "infoDate")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "hydrationImpact")

    /**
     * This adapter is requested with the boxed Float class rather than the primitive one, so a
     * JSON null decodes to null for alcohol instead of being rejected.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(),
                    "alcohol")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "deprecated")

    override fun toString(): String = "GeneratedJsonAdapter(LiquidResponseType)"

    override fun fromJson(reader: JsonReader): LiquidResponseType {
        var id: String? = null
        var infoDate: LiquidResponseInfoDate? = null
        // The locals are boxed and start as null, so after the loop a null means the key never
        // appeared, even for primitive fields such as hydrationImpact and deprecated.
        var hydrationImpact: Float? = null
        var alcohol: Float? = null
        var deprecated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                1 ->
                    infoDate = liquidResponseInfoDateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("infoDate", "infoDate", reader)
                2 ->
                    hydrationImpact = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hydrationImpact", "hydrationImpact", reader)
                // There is no null check here: both {"alcohol":null} and a missing alcohol key
                // leave the local null, and the constructor accepts that.
                3 ->
                    alcohol = nullableFloatAdapter.fromJson(reader)
                4 ->
                    deprecated = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deprecated", "deprecated", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiquidResponseType(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                infoDate = infoDate ?: throw Util.missingProperty("infoDate", "infoDate", reader),
                hydrationImpact = hydrationImpact ?: throw
                        Util.missingProperty("hydrationImpact", "hydrationImpact", reader),
                alcohol = alcohol,
                deprecated = deprecated ?: throw Util.missingProperty("deprecated", "deprecated",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiquidResponseType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("infoDate")
        liquidResponseInfoDateAdapter.toJson(writer, value_.infoDate)
        writer.name("hydrationImpact")
        floatAdapter.toJson(writer, value_.hydrationImpact)
        writer.name("alcohol")
        // alcohol goes through the nullable adapter, so a null value is passed to the writer
        // instead of raising an error.
        nullableFloatAdapter.toJson(writer, value_.alcohol)
        writer.name("deprecated")
        booleanAdapter.toJson(writer, value_.deprecated)
        writer.endObject()
    }
}
