/*
 * Converts BottlesViewModel.GlowCache to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed Options table and reads its value into a local variable with the adapter for
 * its type. It builds a GlowCache only once the object has ended. The name, start and end fields
 * are required and non-null, while id, json, colors and modelType may be missing or null. toJson
 * emits the same keys, so its output can be read back through fromJson.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BottlesViewModel_GlowCacheJsonAdapter(moshi: Moshi) :
    JsonAdapter<BottlesViewModel.GlowCache>() {
    /**
     * selectName returns a key's index in this list (name is 0 through modelType at 6), or -1 for
     * any other key, so the when branches below must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "start", "end", "id", "json",
            "colors", "modelType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by start and end, which both hold non-null Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "start")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "colors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "modelType")

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("BottlesViewModel.GlowCache").append(')') }

    /**
     * A repeated key overwrites the value read earlier. For example,
     * {"name":"A","start":0,"end":10,"x":1} skips x and yields a GlowCache whose id, json, colors
     * and modelType are all null.
     */
    public override fun fromJson(reader: JsonReader): BottlesViewModel.GlowCache {
        var name: String? = null
        var start: Int? = null
        var end: Int? = null
        var id: String? = null
        var json: String? = null
        var colors: List<Int>? = null
        var modelType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for name, start or end throws here, and an absent one throws
                // later at construction.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                        "start", reader)
                2 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
                        reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> json = nullableStringAdapter.fromJson(reader)
                5 -> colors = nullableListOfIntAdapter.fromJson(reader)
                6 -> modelType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is read, because a key may
        // appear anywhere in it.
        reader.endObject()
        return BottlesViewModel.GlowCache(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            id = id,
            json = json,
            colors = colors,
            modelType = modelType
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BottlesViewModel.GlowCache?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes every field, in the order name, start, end, id, json, colors, modelType.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("end")
        intAdapter.toJson(writer, value_.end)
        writer.name("id")
        // A null id, json, colors or modelType is passed to the writer as null, and whether its
        // key is kept depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("json")
        nullableStringAdapter.toJson(writer, value_.json)
        writer.name("colors")
        nullableListOfIntAdapter.toJson(writer, value_.colors)
        writer.name("modelType")
        nullableIntAdapter.toJson(writer, value_.modelType)
        writer.endObject()
    }
}
