/*
 * Converts QuickAddPreferencesRequestObject to and from a JSON object whose one known key,
 * "prefs", holds a list of QuickAddPreferencesObject. Reading walks the object's names, hands the
 * "prefs" value to a list adapter obtained from Moshi, and drops any other key along with its
 * value. Writing emits that one key through the same list adapter.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class QuickAddPreferencesRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<QuickAddPreferencesRequestObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prefs")

  private val nullableListOfQuickAddPreferencesObjectAdapter:
      JsonAdapter<List<QuickAddPreferencesObject>?> =
      moshi.adapter<List<QuickAddPreferencesObject>?>(Types.newParameterizedType(List::class.java,
      QuickAddPreferencesObject::class.java), emptySet(), "prefs")

  override fun toString(): String = "GeneratedJsonAdapter(QuickAddPreferencesRequestObject)"

  override fun fromJson(reader: JsonReader): QuickAddPreferencesRequestObject {
    // Stays null when the JSON has no "prefs" key or gives it as null; if the key repeats, the
    // last value read wins.
    var prefs: List<QuickAddPreferencesObject>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> prefs = nullableListOfQuickAddPreferencesObjectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuickAddPreferencesRequestObject(
        prefs = prefs
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuickAddPreferencesRequestObject?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefs")
    nullableListOfQuickAddPreferencesObjectAdapter.toJson(writer, value_.prefs)
    writer.endObject()
  }
}
