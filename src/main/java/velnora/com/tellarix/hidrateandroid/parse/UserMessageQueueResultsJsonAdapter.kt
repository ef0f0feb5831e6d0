/*
 * Reads and writes UserMessageQueueResults through Moshi's streaming API. The results array goes
 * to a list adapter, which gets its UserMessageQueueData element adapter from the same Moshi
 * instance. Parsing returns a null list when results is absent or null.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserMessageQueueResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserMessageQueueResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableUserMessageQueueDataAdapter:
      JsonAdapter<List<UserMessageQueueData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserMessageQueueData::class.java), emptySet(), "results")

  /**
   * Capacity 45 is the exact length of "GeneratedJsonAdapter(UserMessageQueueResults)": 21 + 23 +
   * 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserMessageQueueResults").append(')') }

  override fun fromJson(reader: JsonReader): UserMessageQueueResults {
    var results: List<UserMessageQueueData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated results name overwrites the earlier list, so only the last one is kept.
        0 -> results = nullableListOfNullableUserMessageQueueDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserMessageQueueResults(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserMessageQueueResults?) {
    // Null is rejected here, so callers must wrap this adapter with nullSafe() to write a null
    // value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableUserMessageQueueDataAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
