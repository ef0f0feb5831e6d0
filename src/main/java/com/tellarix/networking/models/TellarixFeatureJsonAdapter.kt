/*
 * Parses and writes TellarixFeature objects field by field. While reading, each known name is
 * matched by its index in options and decoded with the adapter for its type; unknown names are
 * skipped. After the object closes, any field still unset causes a missing-property error, so all
 * five fields are required. Writing emits the five fields in a fixed order, and null input throws.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TellarixFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<TellarixFeature>() {
  /**
   * The order here fixes the indices matched in fromJson: id 0, name 1, description 2, groupIds 3,
   * released 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "groupIds", "released")

  /**
   * One String adapter serves id, name and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "groupIds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "released")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TellarixFeature").append(')') }

  override fun fromJson(reader: JsonReader): TellarixFeature {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var groupIds: List<String>? = null
    var released: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once, while an absent field throws only
        // after the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        3 -> groupIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupIds", "groupIds", reader)
        4 -> released = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("released", "released", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with every field but "released" fails here with a missing-property
    // error for released.
    return TellarixFeature(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description ?: throw Util.missingProperty("description", "description", reader),
      groupIds = groupIds ?: throw Util.missingProperty("groupIds", "groupIds", reader),
      released = released ?: throw Util.missingProperty("released", "released", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TellarixFeature?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are always written in the same order as options, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("groupIds")
    listOfStringAdapter.toJson(writer, value.groupIds)
    writer.name("released")
    booleanAdapter.toJson(writer, value.released)
    writer.endObject()
  }
}
