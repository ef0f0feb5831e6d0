/*
 * Reads and writes TellarixLocationAndDate as a JSON object with location and date keys, handing
 * the nested location to Moshi's CacheLocation adapter and the date to its String adapter. Both
 * keys are required and non-null; unknown keys are skipped, and writing always emits location
 * before date.
 */
package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TellarixLocationAndDateJsonAdapter(moshi: Moshi) : JsonAdapter<TellarixLocationAndDate>() {

  /**
   * Positions 0 and 1 are the selectName results matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "date")

  private val cacheLocationAdapter: JsonAdapter<CacheLocation> = moshi.adapter(CacheLocation::class.java, emptySet(),
      "location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TellarixLocationAndDate").append(')') }

  override fun fromJson(reader: JsonReader): TellarixLocationAndDate {
    var location: CacheLocation? = null
    var date: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> location = cacheLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        // A JSON null date fails immediately, before the object is finished.
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so a key missing anywhere in the object is reported once
    // reading completes.
    return TellarixLocationAndDate(
        location = location ?: throw Util.missingProperty("location",
        "location", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: TellarixLocationAndDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("location")
    cacheLocationAdapter.toJson(writer, value_.location)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
