/*
 * Parses and writes ListUpdatedDaysResult as a JSON object with the keys days and moreDays.
 * fromJson collects each recognised key into a local variable, in any order, and skips
 * unrecognised keys. It builds the result after endObject, and neither key is required. toJson
 * writes days and then moreDays.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velnora.com.tellarix.hidrateandroid.api.models.DayResponseMoshiObject

@Suppress("unused")
class ListUpdatedDaysResultJsonAdapter(moshi: Moshi) : JsonAdapter<ListUpdatedDaysResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("days", "moreDays")

  /**
   * The adapter is built from a parameterized List type, so each element is converted by whatever
   * adapter is registered for DayResponseMoshiObject.
   */
  private val nullableListOfDayResponseMoshiObjectAdapter:
      JsonAdapter<List<DayResponseMoshiObject>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DayResponseMoshiObject::class.java),
      emptySet(), "days")

  /**
   * The boxed Boolean type is used here so that a JSON null reads as null instead of failing, as
   * it would for the primitive type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "moreDays")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ListUpdatedDaysResult").append(')') }

  override fun fromJson(reader: JsonReader): ListUpdatedDaysResult {
    var days: List<DayResponseMoshiObject>? = null
    var moreDays: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If days appears twice in one object, the later value replaces the earlier one.
        0 -> days = nullableListOfDayResponseMoshiObjectAdapter.fromJson(reader)
        1 -> moreDays = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ListUpdatedDaysResult(
        days = days,
        moreDays = moreDays
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListUpdatedDaysResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("days")
    nullableListOfDayResponseMoshiObjectAdapter.toJson(writer, value_.days)
    writer.name("moreDays")
    nullableBooleanAdapter.toJson(writer, value_.moreDays)
    writer.endObject()
  }
}
