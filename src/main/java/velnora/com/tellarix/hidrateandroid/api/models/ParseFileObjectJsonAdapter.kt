/*
 * Converts ParseFileObject to and from JSON with Moshi. fromJson marks each key it reads by
 * clearing a bit in mask0, then uses the primary constructor when all three keys appeared.
 * Otherwise it uses a cached default-argument constructor, so absent fields keep their declared
 * defaults. toJson always writes all three names.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParseFileObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParseFileObject>() {
    /**
     * Each name's index is both its when branch and its mask0 bit: name is bit 0, url is bit 1 and
     * __type is bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "__type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This adapter is non-nullable because __type cannot hold null, unlike name and url, which
     * share the nullable adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "__type")

    @Volatile
    private var constructorRef: Constructor<ParseFileObject>? = null

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ParseFileObject").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ParseFileObject? {
        reader.beginObject()
        var name: String? = null
        var url: String? = null
        // Null here only means the key has not been read yet; it stays null exactly while bit 2 of
        // mask0 is still set.
        var _type: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for __type throws a JsonDataException naming the field rather
                    // than reaching the non-null property.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__type",
                            "__type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three bits cleared gives 0xfffffff8. _type!! cannot fail here because bit 2 is
        // cleared only after a non-null read.
        if (mask0 == 0xfffffff8.toInt()) {
            return ParseFileObject(
                    name = name,
                    url = url,
                    __type = _type!!
            )
        } else {
            // At least one key was absent. For example, JSON with only "url" leaves mask0 at
            // 0xfffffffd, and set bits 0 and 2 make name and __type take their defaults, so __type
            // becomes "File" even though _type is passed as null.
            val localConstructor: Constructor<ParseFileObject> = this.constructorRef ?:
            ParseFileObject::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            return localConstructor.newInstance(
                    name,
                    url,
                    _type,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null top-level value throws. A null name or url goes through the nullable adapter, and the
     * writer's serializeNulls setting decides whether it is emitted.
     */
    override fun toJson(writer: JsonWriter, value: ParseFileObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.endObject()
    }
}
