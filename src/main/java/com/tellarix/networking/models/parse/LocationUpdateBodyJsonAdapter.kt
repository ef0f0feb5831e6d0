/*
 * Converts LocationUpdateBody to and from a JSON object. It uses a Moshi Float adapter for the
 * four numeric fields and a String adapter for the three text fields. fromJson reads the object's
 * names one at a time, matches each against a fixed option list by index, and builds the body once
 * the object closes. toJson writes the fields under their keys in the same order as that list.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LocationUpdateBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationUpdateBody>() {

  /**
   * The position of each name here is the index selectName returns, so it must match the branches
   * in fromJson; for example, "dateKey" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "altitude", "variable", "dateKey", "timestamp", "timeZone")

  /**
   * The boxed Float type lets a JSON null become a Kotlin null instead of failing as a primitive
   * would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "latitude")

  /**
   * One adapter serves dateKey, timestamp and timeZone.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "dateKey")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LocationUpdateBody").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationUpdateBody {
    var latitude: Float? = null
    var longitude: Float? = null
    var altitude: Float? = null
    var variable: Float? = null
    var dateKey: String? = null
    var timestamp: String? = null
    var timeZone: String? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // A name that appears twice is read twice, so the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> latitude = nullableFloatAdapter.fromJson(reader)
        1 -> longitude = nullableFloatAdapter.fromJson(reader)
        2 -> altitude = nullableFloatAdapter.fromJson(reader)
        3 -> variable = nullableFloatAdapter.fromJson(reader)
        4 -> dateKey = nullableStringAdapter.fromJson(reader)
        5 -> timestamp = nullableStringAdapter.fromJson(reader)
        6 -> timeZone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name, so the reader stops at the next name rather
          // than at an orphaned value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the JSON stay null, so an empty object gives a body with every field null.
    return LocationUpdateBody(
        latitude = latitude,
        longitude = longitude,
        altitude = altitude,
        variable = variable,
        dateKey = dateKey,
        timestamp = timestamp,
        timeZone = timeZone,
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationUpdateBody?) {
    // Only a null body is rejected; null fields inside a body go on to the field adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableFloatAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableFloatAdapter.toJson(writer, value.longitude)
    writer.name("altitude")
    nullableFloatAdapter.toJson(writer, value.altitude)
    writer.name("variable")
    nullableFloatAdapter.toJson(writer, value.variable)
    writer.name("dateKey")
    nullableStringAdapter.toJson(writer, value.dateKey)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value.timeZone)
    writer.endObject()
  }
}
