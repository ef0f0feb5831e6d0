/*
 * Converts QuickAddWidgetState to and from a JSON object with one "items" field, delegating the
 * list to Moshi's adapter for List<QuickAddItemInfo>. Moshi finds this class by name for the state
 * type marked @JsonClass(generateAdapter = true).
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class QuickAddWidgetStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuickAddWidgetState>() {
  /**
   * Lets selectName map the "items" key to index 0 and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfQuickAddItemInfoAdapter: JsonAdapter<List<QuickAddItemInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      QuickAddItemInfo::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): QuickAddWidgetState {
    var items: List<QuickAddItemInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value for items fails here instead of becoming an empty list.
        0 -> items = listOfQuickAddItemInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing items key fails here; if items appears twice, the last value wins.
    return QuickAddWidgetState(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuickAddWidgetState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfQuickAddItemInfoAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("QuickAddWidgetState").append(')')
    }
}
