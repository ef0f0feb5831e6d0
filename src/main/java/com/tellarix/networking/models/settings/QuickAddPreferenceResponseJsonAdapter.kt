/*
 * Converts QuickAddPreferenceResponse to and from a JSON object with one required key, prefs. The
 * list itself is handled by a Moshi list adapter that is built once per adapter instance. Reading
 * collects prefs and skips any other key, then builds the object only after endObject. Writing
 * emits that single key.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuickAddPreferenceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuickAddPreferenceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prefs")

  private val listOfQuickAddPreferenceResponseObjectAdapter:
      JsonAdapter<List<QuickAddPreferenceResponseObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuickAddPreferenceResponseObject::class.java),
      setOf(), "prefs")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("QuickAddPreferenceResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): QuickAddPreferenceResponse {
    var prefs: List<QuickAddPreferenceResponseObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for prefs and -1 for any other key. Unknown keys are skipped, name
      // and value, so extra fields do not fail the parse.
      when (reader.selectName(options)) {
        0 -> prefs = listOfQuickAddPreferenceResponseObjectAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("prefs", "prefs", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A prefs key that never appeared throws here. A prefs value of JSON null has already thrown
    // as an unexpected null.
    return QuickAddPreferenceResponse(
        prefs = prefs ?: throw Util.missingProperty("prefs", "prefs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuickAddPreferenceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefs")
    listOfQuickAddPreferenceResponseObjectAdapter.toJson(writer, value_.prefs)
    writer.endObject()
  }
}
