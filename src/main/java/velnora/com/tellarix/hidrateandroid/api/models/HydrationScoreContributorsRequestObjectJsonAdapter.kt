/*
 * Reads and writes HydrationScoreContributorsRequestObject as a JSON object of three nullable
 * floats, all passing through a single shared float adapter. Values are gathered in locals during
 * the key scan, and the object is built once the closing brace is read.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HydrationScoreContributorsRequestObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<HydrationScoreContributorsRequestObject>() {

  private val options: JsonReader.Options = JsonReader.Options.of("daily", "hourly", "beverage")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "daily")

  /**
   * The capacity of 61 fits the full text exactly: 21 characters of prefix, 39 for the class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("HydrationScoreContributorsRequestObject")
      append(')')
  }

  override fun fromJson(reader: JsonReader): HydrationScoreContributorsRequestObject {
    var daily: Float? = null
    var hourly: Float? = null
    var beverage: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key yields a null field, the same as when the key is absent.
        0 -> daily = nullableFloatAdapter.fromJson(reader)
        1 -> hourly = nullableFloatAdapter.fromJson(reader)
        2 -> beverage = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HydrationScoreContributorsRequestObject(
        daily = daily,
        hourly = hourly,
        beverage = beverage
    )
  }

  override fun toJson(writer: JsonWriter, value_: HydrationScoreContributorsRequestObject?) {
    // Nulls are rejected here, so callers that need a null written must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily")
    nullableFloatAdapter.toJson(writer, value_.daily)
    writer.name("hourly")
    nullableFloatAdapter.toJson(writer, value_.hourly)
    writer.name("beverage")
    nullableFloatAdapter.toJson(writer, value_.beverage)
    writer.endObject()
  }
}
