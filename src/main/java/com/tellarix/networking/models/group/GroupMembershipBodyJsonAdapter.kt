/*
 * Converts GroupMembershipBody to and from a two-key JSON object, using Moshi's Boolean adapter
 * for joinGroup and its String adapter for groupId. Keys may arrive in any order, and each read
 * overwrites the local, so a repeated key keeps its last value. Writing always emits joinGroup,
 * then groupId.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [GroupMembershipBody].
 */
class GroupMembershipBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMembershipBody>() {
  /**
   * selectName returns 0 for joinGroup, 1 for groupId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("joinGroup", "groupId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "joinGroup")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GroupMembershipBody").append(')') }

  override fun fromJson(reader: JsonReader): GroupMembershipBody {
    var joinGroup: Boolean? = null
    var groupId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for joinGroup or groupId throws at once instead of being treated as absent.
        0 -> joinGroup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinGroup",
            "joinGroup", reader)
        1 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both locals are checked only after endObject, so an object missing a key fails here; one
    // holding only groupId, for example, throws missingProperty for joinGroup.
    return GroupMembershipBody(
        joinGroup = joinGroup ?: throw Util.missingProperty("joinGroup", "joinGroup", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupMembershipBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("joinGroup")
    booleanAdapter.toJson(writer, value_.joinGroup)
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
