/*
 * Converts between ParseGeopointObject and JSON objects with the keys latitude, longitude and
 * __type, using Moshi. fromJson reads each known key through a delegate adapter and clears one bit
 * of a mask for each key it sees. When all three keys were seen, it calls the constructor
 * directly; otherwise it calls a reflected defaults constructor that takes the mask. toJson writes
 * the three keys back in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParseGeopointObjectJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ParseGeopointObject>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches in fromJson
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude",
            "longitude",
            "__type")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(),
            "latitude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "__type")

    @Volatile
    private var constructorRef: Constructor<ParseGeopointObject>? = null

    /**
     * The capacity 41 is exactly 21 + 19 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("ParseGeopointObject").append(')').toString()

    override fun fromJson(reader: JsonReader): ParseGeopointObject {
        var latitude: Double? = null
        var longitude: Double? = null
        var __type: String? = null
        // Holds one bit per property, and all bits start set; a bit still set at the end means
        // that key was absent, so the constructor's default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // An explicit JSON null for __type throws, while a null latitude or longitude
                    // is stored as null and is not replaced by a default.
                    __type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__type", "__type",
                            reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 1, 2 and 4 were all cleared. For example, only latitude and __type
        // gives -1 & ~1 & ~4 = 0xfffffffa, so the reflective branch runs with longitude's bit
        // still set.
        return if (mask0 == 0xfffffff8.toInt()) {
            ParseGeopointObject(
                    latitude = latitude,
                    longitude = longitude,
                    __type = __type as String
            )
        } else {
            val localConstructor: Constructor<ParseGeopointObject> = this.constructorRef ?:
            ParseGeopointObject::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor apart from
            // the public one.
            localConstructor.newInstance(
                    latitude,
                    longitude,
                    __type,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParseGeopointObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are always written; whether a null latitude or longitude pair appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.__type)
        writer.endObject()
    }
}
