/*
 * Converts UserChallengeTeam to and from JSON with Moshi, where both id and name are optional.
 * Nothing is checked: an absent key and an explicit null both leave the field null, so even {}
 * yields a team with two nulls. toJson names both keys every time. For a null field, Moshi's
 * writer emits null only when serializeNulls is on; otherwise it drops that key.
 */
package com.tellarix.networking.models.challenges.allChallenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserChallengeTeamJsonAdapter(moshi: Moshi) : JsonAdapter<UserChallengeTeam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * A nullable String adapter hands back a JSON null as null instead of throwing, which is why no
   * branch below needs a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(UserChallengeTeam)"

  override fun fromJson(reader: JsonReader): UserChallengeTeam {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserChallengeTeam(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserChallengeTeam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
