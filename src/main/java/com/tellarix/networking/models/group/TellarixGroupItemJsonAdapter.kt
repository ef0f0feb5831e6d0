/*
 * Converts between JSON objects and TellarixGroupItem values for Moshi. Reading walks the object
 * key by key, matches each key to an index in options, stores the value in a local, and builds the
 * item only after endObject, so key order does not matter. userManaged, groupAdminMessage, terms
 * and description may be absent or JSON null, while name and id must be present and non-null.
 * Writing emits all six keys in one fixed order.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TellarixGroupItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TellarixGroupItem>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is userManaged, 4 is name and 5 is
   * id. Reordering these names without also reordering the branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userManaged",
      "groupAdminMessage",
      "terms",
      "description",
      "name",
      "id")

  /**
   * Uses the boxed Boolean type so that a JSON null reads as a Kotlin null instead of being
   * rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "userManaged")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "groupAdminMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 38 is the exact length of "GeneratedJsonAdapter(TellarixGroupItem)": 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TellarixGroupItem").append(')') }

  public override fun fromJson(reader: JsonReader): TellarixGroupItem {
    var userManaged: Boolean? = null
    var groupAdminMessage: String? = null
    var terms: String? = null
    var description: String? = null
    var name: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userManaged = nullableBooleanAdapter.fromJson(reader)
        1 -> groupAdminMessage = nullableStringAdapter.fromJson(reader)
        2 -> terms = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        // If a key repeats, the last occurrence wins. A JSON null throws here at once, while an
        // absent key is caught only when the item is built.
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TellarixGroupItem(
        userManaged = userManaged,
        groupAdminMessage = groupAdminMessage,
        terms = terms,
        description = description,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: TellarixGroupItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // By default JsonWriter drops a key whose value is null unless serializeNulls is set, so an
    // item with a null description may be written without that key.
    writer.beginObject()
    writer.name("userManaged")
    nullableBooleanAdapter.toJson(writer, value_.userManaged)
    writer.name("groupAdminMessage")
    nullableStringAdapter.toJson(writer, value_.groupAdminMessage)
    writer.name("terms")
    nullableStringAdapter.toJson(writer, value_.terms)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
