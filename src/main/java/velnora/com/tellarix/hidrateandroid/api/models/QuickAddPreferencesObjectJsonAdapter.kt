/*
 * Converts between QuickAddPreferencesObject and JSON objects with the keys type and size, using
 * Moshi. fromJson reads the known keys, clears a mask bit for each one it sees and skips the rest.
 * It then uses the plain constructor if both keys appeared, or else a reflected defaults
 * constructor driven by the mask. toJson writes both keys in order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuickAddPreferencesObjectJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QuickAddPreferencesObject>() {

    /**
     * selectName returns 0 for type and 1 for size, and the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "size")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "type")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
            "size")

    @Volatile
    private var constructorRef: Constructor<QuickAddPreferencesObject>? = null

    override fun toString(): String = StringBuilder(47)
            .append("GeneratedJsonAdapter(").append("QuickAddPreferencesObject").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): QuickAddPreferencesObject {
        var type: String? = null
        var size: Float? = null
        // Bit 1 tracks type and bit 2 tracks size; an unset bit means the key was read, even if
        // its value was null.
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
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    size = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. For example, {"size": 12.5} gives -1 & ~2 =
        // 0xfffffffd, so the reflective constructor runs and type takes its default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            QuickAddPreferencesObject(
                    type = type,
                    size = size
            )
        } else {
            val localConstructor: Constructor<QuickAddPreferencesObject> = this.constructorRef ?:
            QuickAddPreferencesObject::class.java.getDeclaredConstructor(String::class.java,
                    Float::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final null fills the constructor's marker parameter.
            localConstructor.newInstance(
                    type,
                    size,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuickAddPreferencesObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written; whether null values appear in the output follows the
        // writer's serializeNulls setting.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("size")
        nullableFloatAdapter.toJson(writer, value_.size)
        writer.endObject()
    }
}
