/*
 * Converts UserSettingsResponseResult to and from a JSON object with Moshi, treating all five
 * properties as required and non-null. fromJson walks the object key by key, matches each name
 * against a fixed options table and hands the value to a delegate adapter built from the
 * constructor's Moshi instance. It creates the result only after the closing brace. toJson writes
 * the same five keys in a fixed order through the same delegates.
 */
package com.tellarix.networking.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.LiquidPreferencesRequestObject

public class UserSettingsResponseResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSettingsResponseResult>() {
  /**
   * Indexes 0 to 4 follow this order and must match the branches in fromJson, so reordering these
   * names would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "createdAt", "updatedAt", "liquidPreferences",
      "quickAddPreferences")

  /**
   * One String adapter is shared by objectId, createdAt and updatedAt.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val liquidPreferencesRequestObjectAdapter:
      JsonAdapter<LiquidPreferencesRequestObject> =
      moshi.adapter(LiquidPreferencesRequestObject::class.java, emptySet(), "liquidPreferences")

  private val quickAddPreferenceResponseAdapter: JsonAdapter<QuickAddPreferenceResponse> =
      moshi.adapter(QuickAddPreferenceResponse::class.java, emptySet(), "quickAddPreferences")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserSettingsResponseResult").append(')')
  }

  /**
   * Fields are held as nullable locals so a missing key can be told apart after the loop. A
   * repeated key simply overwrites the earlier value, so the last one wins.
   */
  public override fun fromJson(reader: JsonReader): UserSettingsResponseResult {
    var objectId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var liquidPreferences: LiquidPreferencesRequestObject? = null
    var quickAddPreferences: QuickAddPreferenceResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once instead of being treated as absent.
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        2 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        3 -> liquidPreferences =
            liquidPreferencesRequestObjectAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("liquidPreferences", "liquidPreferences", reader)
        4 -> quickAddPreferences =
            quickAddPreferenceResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("quickAddPreferences", "quickAddPreferences", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, nested objects or arrays included,
          // so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {"objectId":"a"}, createdAt is still null here, so a missing-property
    // error is thrown for createdAt.
    return UserSettingsResponseResult(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        liquidPreferences = liquidPreferences ?: throw Util.missingProperty("liquidPreferences",
            "liquidPreferences", reader),
        quickAddPreferences = quickAddPreferences ?: throw Util.missingProperty("quickAddPreferences",
            "quickAddPreferences", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserSettingsResponseResult?) {
    // A null value is rejected; callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("liquidPreferences")
    liquidPreferencesRequestObjectAdapter.toJson(writer, value_.liquidPreferences)
    writer.name("quickAddPreferences")
    quickAddPreferenceResponseAdapter.toJson(writer, value_.quickAddPreferences)
    writer.endObject()
  }
}
