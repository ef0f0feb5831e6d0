/*
 * Converts a SipResponse to and from a JSON object whose only recognised key is "results", holding
 * a list of SipResponseObject. Moshi supplies the adapter for that list, and both directions hand
 * the list to it. Reading needs "results" to be present and non-null; writing always emits exactly
 * that one key.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SipResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SipResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("results")

  /**
   * Moshi builds this list adapter once, when the adapter is created, and fromJson and toJson both
   * reuse it.
   */
  private val listOfSipResponseObjectAdapter: JsonAdapter<List<SipResponseObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SipResponseObject::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): SipResponse {
    var results: List<SipResponseObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "results" and -1 for any other key. If "results" appears twice, the
      // later value replaces the earlier one.
      when (reader.selectName(options)) {
        // A JSON null here fails at once rather than waiting for the missing-property check.
        0 -> results = listOfSipResponseObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "results" key, such as {}, throws here.
    return SipResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SipResponse?) {
    // Writing a null SipResponse throws unless the adapter is wrapped in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfSipResponseObjectAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SipResponse").append(')') }
}
