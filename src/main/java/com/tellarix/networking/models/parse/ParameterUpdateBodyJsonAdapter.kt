/*
 * Converts ParameterUpdateBody to and from JSON for Moshi. The constructor looks up five adapters
 * once, one per value type, and fields of the same type share them. fromJson matches each key
 * against the options table and fills a local per field, then builds the body. toJson writes all
 * eleven keys in the table's order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParameterUpdateBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ParameterUpdateBody>() {
  /**
   * Each name's position is the index selectName returns, and the when branches in fromJson depend
   * on it. Reordering names without the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityLevel",
      "breastfeeding", "gender", "goal", "height", "pregnancyDueDate", "isPregnant", "timeZone",
      "weight", "wakeUp", "goToSleep")

  /**
   * The boxed javaObjectType types give adapters that accept JSON null. The Int one rejects a
   * fractional number such as 2.5 with JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activityLevel")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "breastfeeding")

  /**
   * Shared by gender, pregnancyDueDate and timeZone; the Double adapter below serves goal, height
   * and weight.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gender")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "goal")

  /**
   * One UserTime adapter handles both wakeUp and goToSleep.
   */
  private val nullableUserTimeAdapter: JsonAdapter<UserTime?> = moshi.adapter(UserTime::class.java,
      emptySet(), "wakeUp")

  /**
   * 41 is the exact length: 21 prefix characters, 19 for the class name and 1 for the closing
   * bracket.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ParameterUpdateBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ParameterUpdateBody {
    reader.beginObject()
    var activityLevel: Int? = null
    var breastfeeding: Boolean? = null
    var gender: String? = null
    var goal: Double? = null
    var height: Double? = null
    var pregnancyDueDate: String? = null
    var isPregnant: Boolean? = null
    var timeZone: String? = null
    var weight: Double? = null
    var wakeUp: UserTime? = null
    var goToSleep: UserTime? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, so the name is
      // skipped before its value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No null check here: a JSON null and an absent key both leave the field null, so the
          // result cannot tell them apart. A repeated key keeps the last value.
          activityLevel = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          breastfeeding = nullableBooleanAdapter.fromJson(reader)
        }
        2 -> {
          gender = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          goal = nullableDoubleAdapter.fromJson(reader)
        }
        4 -> {
          height = nullableDoubleAdapter.fromJson(reader)
        }
        5 -> {
          pregnancyDueDate = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          isPregnant = nullableBooleanAdapter.fromJson(reader)
        }
        7 -> {
          timeZone = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          weight = nullableDoubleAdapter.fromJson(reader)
        }
        9 -> {
          wakeUp = nullableUserTimeAdapter.fromJson(reader)
        }
        10 -> {
          goToSleep = nullableUserTimeAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Nothing is required, so an empty object {} yields a body with all eleven fields null.
    return ParameterUpdateBody(
        activityLevel = activityLevel,
        breastfeeding = breastfeeding,
        gender = gender,
        goal = goal,
        height = height,
        pregnancyDueDate = pregnancyDueDate,
        isPregnant = isPregnant,
        timeZone = timeZone,
        weight = weight,
        wakeUp = wakeUp,
        goToSleep = goToSleep)
  }

  override fun toJson(writer: JsonWriter, value_: ParameterUpdateBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still passed on as JSON null, and whether their key appears then depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("activityLevel")
    nullableIntAdapter.toJson(writer, value_.activityLevel)
    writer.name("breastfeeding")
    nullableBooleanAdapter.toJson(writer, value_.breastfeeding)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("goal")
    nullableDoubleAdapter.toJson(writer, value_.goal)
    writer.name("height")
    nullableDoubleAdapter.toJson(writer, value_.height)
    writer.name("pregnancyDueDate")
    nullableStringAdapter.toJson(writer, value_.pregnancyDueDate)
    writer.name("isPregnant")
    nullableBooleanAdapter.toJson(writer, value_.isPregnant)
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.name("weight")
    nullableDoubleAdapter.toJson(writer, value_.weight)
    writer.name("wakeUp")
    nullableUserTimeAdapter.toJson(writer, value_.wakeUp)
    writer.name("goToSleep")
    nullableUserTimeAdapter.toJson(writer, value_.goToSleep)
    writer.endObject()
  }
}
