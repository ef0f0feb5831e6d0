/*
 * Converts GetMyGroupResponse to and from a JSON object whose only known key is result, handing
 * the list itself to an adapter for List of TellarixGroupItem obtained from Moshi. Reading
 * collects the field, skips unknown keys and checks that it was present only after the object
 * closes; writing always emits result.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [GetMyGroupResponse].
 */
class GetMyGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMyGroupResponse>() {
  /**
   * In selectName, index 0 maps to result and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfTellarixGroupItemAdapter: JsonAdapter<List<TellarixGroupItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TellarixGroupItem::class.java), emptySet(), "groups")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetMyGroupResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetMyGroupResponse {
    var groups: List<TellarixGroupItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for result throws at once, so a null list never reaches the
        // constructor.
        0 -> groups = listOfTellarixGroupItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groups", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If result never appeared, groups is still null here and missingProperty reports it.
    return GetMyGroupResponse(
        groups = groups ?: throw Util.missingProperty("groups", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetMyGroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfTellarixGroupItemAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }
}
