/*
 * Converts ParseTrophy to and from a JSON object by matching eight keys to per-type adapters
 * fetched once from Moshi in the constructor. fromJson keeps each field in a nullable local while
 * scanning and skips unrecognized keys. It builds the object after endObject and fails if trophyId
 * or weight never appeared. toJson writes all eight keys in a fixed order, with "class" carrying
 * the awardClass property.
 */
package com.tellarix.networking.models.awards

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParseTrophyJsonAdapter(moshi: Moshi) : JsonAdapter<ParseTrophy>() {
    /**
     * The indexes selectName returns follow this order, 0 for awarded through 7 for weight, and
     * must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("awarded", "class",
        "criteriaDescription", "image", "name", "progress", "trophyId", "weight")
    private val nullableParseDateAdapter: JsonAdapter<ParseDate?> =
        moshi.adapter(ParseDate::class.java, emptySet(), "awarded")

    /**
     * One nullable string adapter serves class, criteriaDescription, image and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "awardClass")

    /**
     * javaObjectType requests the boxed Double so that a JSON null can come back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "progress")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "trophyId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "weight")

    override fun fromJson(reader: JsonReader): ParseTrophy {
        var awarded: ParseDate? = null
        var awardClass: String? = null
        var criteriaDescription: String? = null
        var image: String? = null
        var name: String? = null
        var progress: Double? = null
        var trophyId: String? = null
        // weight is held as Int? so an absent key can be told apart from a value that was read;
        // for every field, a repeated key overwrites the earlier value.
        var weight: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> awarded = nullableParseDateAdapter.fromJson(reader)
                1 -> awardClass = nullableStringAdapter.fromJson(reader)
                2 -> criteriaDescription = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> progress = nullableDoubleAdapter.fromJson(reader)
                // A JSON null for trophyId fails here, unlike the five nullable fields, which
                // accept null.
                6 -> trophyId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trophyId", "trophyId", reader)
                7 -> weight = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("weight", "weight", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipName and then skipValue drops both halves of an unknown entry,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that were never seen leave their locals null; the nullable properties accept that,
        // while a missing trophyId or weight fails below.
        return ParseTrophy(
            awarded = awarded,
            awardClass = awardClass,
            criteriaDescription = criteriaDescription,
            image = image,
            name = name,
            progress = progress,
            trophyId = trophyId ?: throw Util.missingProperty("trophyId", "trophyId",
                reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParseTrophy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("awarded")
        // For nullable values, whether the key stays in the output depends on the writer's
        // serializeNulls setting.
        nullableParseDateAdapter.toJson(writer, value_.awarded)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.awardClass)
        writer.name("criteriaDescription")
        nullableStringAdapter.toJson(writer, value_.criteriaDescription)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("progress")
        nullableDoubleAdapter.toJson(writer, value_.progress)
        writer.name("trophyId")
        stringAdapter.toJson(writer, value_.trophyId)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    /**
     * 33 matches the length of GeneratedJsonAdapter(ParseTrophy): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ParseTrophy").append(')')
        }
}
