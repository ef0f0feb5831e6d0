/*
 * Converts LiquidPreferencesRequestObject to and from a JSON object that holds a prefs array and a
 * hideAlcohol flag. The array goes through a List<LiquidPreferencesObject> adapter resolved from
 * Moshi, which applies an adapter for LiquidPreferencesObject to each entry. Missing keys stay
 * null, unknown keys are skipped, and writing always emits both keys.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [LiquidPreferencesRequestObject].
 */
@Suppress("unused")
public class LiquidPreferencesRequestObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiquidPreferencesRequestObject>() {
  /**
   * The key order fixes the selectName indices: 0 for prefs and 1 for hideAlcohol.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prefs", "hideAlcohol")

  /**
   * newParameterizedType builds the full List<LiquidPreferencesObject> type, because
   * List::class.java alone would lose the element type.
   */
  private val nullableListOfLiquidPreferencesObjectAdapter:
      JsonAdapter<List<LiquidPreferencesObject>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiquidPreferencesObject::class.java), emptySet(), "prefs")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideAlcohol")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LiquidPreferencesRequestObject").append(')') }

  override fun fromJson(reader: JsonReader): LiquidPreferencesRequestObject {
    var prefs: List<LiquidPreferencesObject>? = null
    var hideAlcohol: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> prefs = nullableListOfLiquidPreferencesObjectAdapter.fromJson(reader)
        1 -> hideAlcohol = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither constructor parameter has a default, so the plain constructor receives null for any
    // key that was absent.
    return LiquidPreferencesRequestObject(
        prefs = prefs,
        hideAlcohol = hideAlcohol
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiquidPreferencesRequestObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefs")
    nullableListOfLiquidPreferencesObjectAdapter.toJson(writer, value_.prefs)
    writer.name("hideAlcohol")
    nullableBooleanAdapter.toJson(writer, value_.hideAlcohol)
    writer.endObject()
  }
}
