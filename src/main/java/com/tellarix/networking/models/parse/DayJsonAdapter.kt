/*
 * Reads and writes Day as a flat JSON object with six known keys, using one shared Moshi adapter
 * per value type. fromJson collects each key into a nullable local, skips unknown keys, and only
 * builds the Day once the object closes, so required fields are checked after all input is read.
 * toJson writes all six names in a fixed order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Day>() {

    /**
     * The order here fixes the indices 0 to 5 used in fromJson, so adding or reordering keys must
     * change both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt",
        "date",
        "goal",
        "objectId",
        "totalAmount",
        "totalVolumeAmount")

    /**
     * Shared by createdAt and objectId, the two required string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "date")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "goal")

    /**
     * The boxed Integer type lets this adapter return null for totalAmount and totalVolumeAmount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalAmount")

    override fun toString(): String = "GeneratedJsonAdapter(Day)"

    override fun fromJson(reader: JsonReader): Day {
        // Locals start null so an absent key can be told apart from a present one; a repeated key
        // simply overwrites the earlier value.
        var createdAt: String? = null
        var date: String? = null
        var goal: Double? = null
        var objectId: String? = null
        var totalAmount: Int? = null
        var totalVolumeAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                // JSON null is accepted for date, unlike the required fields, which throw
                // unexpectedNull.
                1 -> date = nullableStringAdapter.fromJson(reader)
                2 -> goal = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("goal", "goal", reader)
                3 -> objectId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("objectId", "objectId", reader)
                4 -> totalAmount = nullableIntAdapter.fromJson(reader)
                5 -> totalVolumeAmount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed and ignored, so
                    // {"createdAt":"x","goal":2.5,"objectId":"a","extra":1} still yields a Day
                    // with date and both totals null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields missing from the JSON throw missingProperty here; the optional ones stay
        // null.
        return Day(
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                        reader),
                date = date,
                goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
                objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
                totalAmount = totalAmount,
                totalVolumeAmount = totalVolumeAmount
        )
    }

    override fun toJson(writer: JsonWriter, value_: Day?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields go through the nullable adapters, and whether their keys appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("goal")
        doubleAdapter.toJson(writer, value_.goal)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value_.totalAmount)
        writer.name("totalVolumeAmount")
        nullableIntAdapter.toJson(writer, value_.totalVolumeAmount)
        writer.endObject()
    }
}
