/*
 * Reads and writes ChallengeTrophy objects as JSON objects with Moshi. fromJson matches each key
 * against options, decodes its value with the adapter for that field's type, and records in mask0
 * which defaulted fields were seen. When both progress and weight appeared, it calls the ordinary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found once by
 * reflection and cached in constructorRef, so missing fields get their declared defaults.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengeTrophyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChallengeTrophy>() {
    /**
     * The key order here fixes the indexes that selectName returns, which the when branches in
     * fromJson depend on; changing one without the other breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("awarded", "class",
            "criteriaDescription", "image", "name", "progress", "trophyId", "weight")
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "awarded")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "classX")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "progress")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "trophyId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "weight")

    @Volatile
    private var constructorRef: Constructor<ChallengeTrophy>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeTrophy)"
  
    override fun fromJson(reader: JsonReader): ChallengeTrophy {
        // Both start at their declared defaults, but when a key is absent the default-argument
        // constructor ignores the passed value because its mask bit stays set.
        var progress: Double? = 0.0
        var weight: Int? = 0
        // All bits set means every parameter uses its default; bit 5 (progress) and bit 7 (weight)
        // are cleared when those keys are read.
        var mask0 = -1
        reader.beginObject()
        var awarded: Any? = null
        var classX: String? = null
        var criteriaDescription: String? = null
        var image: String? = null
        var name: String? = null
        var trophyId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> awarded = nullableAnyAdapter.fromJson(reader)
                1 -> classX = nullableStringAdapter.fromJson(reader)
                2 -> criteriaDescription = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> {
                    progress = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("progress", "progress", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                // trophyId has no default: an explicit JSON null throws here, and an absent key
                // throws missingProperty after the loop.
                6 -> trophyId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trophyId", "trophyId", reader)
                7 -> {
                    weight = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weight", "weight", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff5f is -1 with bits 5 and 7 cleared, so this holds only when both progress and
        // weight were present. For example, if only weight is present, mask0 stays at 0xffffff7f
        // and the else branch runs, where progress gets 0.0.
        if (mask0 == 0xffffff5f.toInt()) {
            return ChallengeTrophy(
                    awarded = awarded,
                    classX = classX,
                    criteriaDescription = criteriaDescription,
                    image = image,
                    name = name,
                    progress = progress!!,
                    trophyId = trophyId ?: throw Util.missingProperty("trophyId", "trophyId", reader),
                    weight = weight!!
            )
        } else {
            // The parameters are the eight fields, then the Int mask, then the marker type; the
            // trailing null passed below fills the marker slot.
            val constructorRef = this.constructorRef ?:
                ChallengeTrophy::class.java.getDeclaredConstructor(Any::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Double::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return constructorRef.newInstance(
                    awarded,
                    classX,
                    criteriaDescription,
                    image,
                    name,
                    progress,
                    trophyId ?: throw Util.missingProperty("trophyId", "trophyId", reader),
                weight,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChallengeTrophy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in declaration order, including nullable fields holding null,
        // whose output depends on the writer's null handling.
        writer.beginObject()
        writer.name("awarded")
        nullableAnyAdapter.toJson(writer, value.awarded)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.classX)
        writer.name("criteriaDescription")
        nullableStringAdapter.toJson(writer, value.criteriaDescription)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("progress")
        doubleAdapter.toJson(writer, value.progress)
        writer.name("trophyId")
        stringAdapter.toJson(writer, value.trophyId)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.endObject()
    }
}
