/*
 * Converts between ParsePointerObject and JSON objects with the keys className, objectId and
 * __type, using Moshi. fromJson reads each known key, records it by clearing a mask bit, and skips
 * unknown keys. It builds the object with the plain constructor when all keys were seen, and
 * otherwise with a reflected defaults constructor, so missing keys get the class defaults: null,
 * or "Pointer" for __type. toJson always writes the three keys in order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParsePointerObjectJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ParsePointerObject>() {

    /**
     * The indexes 0, 1 and 2 from selectName follow this order and pick the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("className",
            "objectId", "__type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "__type")

    @Volatile
    private var constructorRef: Constructor<ParsePointerObject>? = null

    /**
     * The capacity 40 is 21 + 18 + 1, the exact length of the result.
     */
    override fun toString(): String = StringBuilder(40)
            .append("GeneratedJsonAdapter(").append("ParsePointerObject").append(')').toString()

    override fun fromJson(reader: JsonReader): ParsePointerObject {
        var className: String? = null
        var objectId: String? = null
        var __type: String? = null
        // Bit 1 is className, bit 2 is objectId and bit 4 is __type; a set bit tells the defaults
        // constructor to use that parameter's default.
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
                    className = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    objectId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // An explicit null __type throws; only a missing __type falls back to
                    // "Pointer".
                    __type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__type", "__type",
                            reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // For example, {"className":"A","objectId":"B"} with no __type leaves -1 & ~1 & ~2 =
        // 0xfffffffc, not 0xfffffff8, so the reflective path sets __type to "Pointer".
        return if (mask0 == 0xfffffff8.toInt()) {
            ParsePointerObject(
                    className = className,
                    objectId = objectId,
                    __type = __type as String
            )
        } else {
            val localConstructor: Constructor<ParsePointerObject> = this.constructorRef ?:
            ParsePointerObject::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final null is the marker argument that the defaults constructor requires.
            localConstructor.newInstance(
                    className,
                    objectId,
                    __type,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParsePointerObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether null className or objectId pairs are emitted depends on the writer's
        // serializeNulls setting.
        writer.name("className")
        nullableStringAdapter.toJson(writer, value_.className)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value_.objectId)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.__type)
        writer.endObject()
    }
}
