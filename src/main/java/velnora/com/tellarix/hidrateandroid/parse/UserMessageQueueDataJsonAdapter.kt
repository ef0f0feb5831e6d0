/*
 * Converts UserMessageQueueData to and from JSON by hand with Moshi's streaming reader and writer.
 * The id goes through a String adapter and the message map through a map adapter, both taken from
 * the Moshi instance passed in. Reading accepts names in any order, keeps the last value of a
 * repeated name and skips unknown names. The data class is built only after the closing brace.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserMessageQueueDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserMessageQueueData>() {
  /**
   * Indices 0 and 1 match the when branches in fromJson, so reordering these names changes which
   * field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "messageLog")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val nullableMapOfStringUserMessageAdapter:
      JsonAdapter<Map<String, UserMessage>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, UserMessage::class.java), emptySet(), "messageLog")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserMessageQueueData").append(')') }

  override fun fromJson(reader: JsonReader): UserMessageQueueData {
    var objectId: String? = null
    var messageLog: Map<String, UserMessage>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for objectId fails here, while a missing objectId only fails
          // when the object is built.
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
        }
        1 -> messageLog = nullableMapOfStringUserMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"messageLog":{}} throws missingProperty, while {"objectId":"a"} yields
    // messageLog null.
    return UserMessageQueueData(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        messageLog = messageLog
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserMessageQueueData?) {
    if (value_ == null) {
      // Null is rejected, so a caller that may hold null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("messageLog")
    nullableMapOfStringUserMessageAdapter.toJson(writer, value_.messageLog)
    writer.endObject()
  }
}
