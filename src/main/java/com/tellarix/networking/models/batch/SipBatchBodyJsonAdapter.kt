/*
 * Converts a SipBatchBody to and from a JSON object whose single "requests" key holds an array of
 * SipBatchRequest. The array itself is read and written by a Moshi list adapter that is built
 * once, when this adapter is constructed. Reading skips unknown keys and throws if "requests" is
 * null or absent. Writing throws on a null value.
 */
package com.tellarix.networking.models.batch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SipBatchBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SipBatchBody>() {
  /**
   * selectName returns 0 for "requests" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requests")

  private val listOfSipBatchRequestAdapter: JsonAdapter<List<SipBatchRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SipBatchRequest::class.java),
      emptySet(), "requests")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SipBatchBody").append(')')
  }

  override fun fromJson(reader: JsonReader): SipBatchBody {
    var requests: List<SipBatchRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requests = listOfSipBatchRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requests", "requests", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "requests" never appeared, requests is still null and missingProperty throws here, after
    // the object is fully consumed.
    return SipBatchBody(
        requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SipBatchBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requests")
    listOfSipBatchRequestAdapter.toJson(writer, value_.requests)
    writer.endObject()
  }
}
