/*
 * Converts between JSON objects and BottleResponseData in both directions, using one Moshi
 * delegate adapter per field type that is resolved once at construction. Reading walks the object
 * key by key, matches each name against a fixed option list and stores the value in a local. Only
 * after the whole object is consumed does it check that every required field was seen and build
 * the instance. Writing emits all fifteen keys in a fixed order, with each value going through the
 * same delegate adapter that reads it.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BottleResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BottleResponseData>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must keep this exact order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId",
      "name",
      "user",
      "lastSynced",
      "location",
      "batteryLevel",
      "shouldUpdate",
      "serialNumber",
      "firmwareBootloaderVersion",
      "firmwareMinorVersion",
      "capacity",
      "createdAt",
      "updatedAt",
      "bottleSettings",
      "liquidTypeInfo")

  /**
   * One non-null String delegate is shared by objectId, name, createdAt and updatedAt, so a JSON
   * null for any of them is turned into an error by the caller rather than by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val parsePointerObjectAdapter: JsonAdapter<ParsePointerObject> =
      moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")

  private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
      moshi.adapter(ParseDateObject::class.java, emptySet(), "lastSynced")

  private val nullableParseGeopointObjectAdapter: JsonAdapter<ParseGeopointObject?> =
      moshi.adapter(ParseGeopointObject::class.java, emptySet(), "location")

  /**
   * Shared by batteryLevel, firmwareBootloaderVersion, firmwareMinorVersion and capacity, all of
   * which are required in fromJson.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "batteryLevel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldUpdate")

  /**
   * Kept apart from stringAdapter because serialNumber may be null or absent, and the result is
   * stored without a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serialNumber")

  private val nullableBROBottleSettingsAdapter: JsonAdapter<BROBottleSettings?> =
      moshi.adapter(BROBottleSettings::class.java, emptySet(), "bottleSettings")

  /**
   * Same element type as the user delegate, but this field is optional, so a null from it is
   * accepted as is.
   */
  private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
      moshi.adapter(ParsePointerObject::class.java, emptySet(), "liquidTypeInfo")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BottleResponseData").append(')') }

  /**
   * Returns a new BottleResponseData or throws; it never returns null and never yields a partly
   * filled object.
   */
  override fun fromJson(reader: JsonReader): BottleResponseData {
    reader.beginObject()
    // Null in these locals means "not seen yet", which is why even the primitive fields are held
    // as boxed nullable types until the final check.
    var objectId: String? = null
    var name: String? = null
    var user: ParsePointerObject? = null
    var lastSynced: ParseDateObject? = null
    var location: ParseGeopointObject? = null
    var batteryLevel: Float? = null
    var shouldUpdate: Boolean? = null
    var serialNumber: String? = null
    var firmwareBootloaderVersion: Float? = null
    var firmwareMinorVersion: Float? = null
    var capacity: Float? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var bottleSettings: BROBottleSettings? = null
    var liquidTypeInfo: ParsePointerObject? = null
    while (reader.hasNext()) {
      // An index from 0 to 14 picks the field, and -1 marks a name not in options. If a key
      // appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds JSON null fails here with unexpectedNull. For example,
          // {"name": null} stops parsing at name before any later key is read.
          objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
              "objectId", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          user = parsePointerObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
              "user", reader)
        }
        3 -> {
          // Optional field: both an explicit null and an absent key leave lastSynced null, and
          // nothing tells the two cases apart.
          lastSynced = nullableParseDateObjectAdapter.fromJson(reader)
        }
        4 -> {
          location = nullableParseGeopointObjectAdapter.fromJson(reader)
        }
        5 -> {
          batteryLevel = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batteryLevel",
              "batteryLevel", reader)
        }
        6 -> {
          shouldUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldUpdate",
              "shouldUpdate", reader)
        }
        7 -> {
          serialNumber = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          firmwareBootloaderVersion = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firmwareBootloaderVersion", "firmwareBootloaderVersion",
              reader)
        }
        9 -> {
          firmwareMinorVersion = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firmwareMinorVersion", "firmwareMinorVersion", reader)
        }
        10 -> {
          capacity = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("capacity", "capacity", reader)
        }
        11 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        12 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        13 -> {
          bottleSettings = nullableBROBottleSettingsAdapter.fromJson(reader)
        }
        14 -> {
          liquidTypeInfo = nullableParsePointerObjectAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be left inside the
          // unknown entry and the next hasNext would be out of step.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so a missingProperty error reflects a
    // complete, well-formed object.
    reader.endObject()
    // Required fields that never appeared raise missingProperty. For example, an object with every
    // required key except capacity passes the loop and then fails on the capacity line, while the
    // optional fields simply pass through as null.
    return  BottleResponseData(
      objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      user = user ?: throw Util.missingProperty("user", "user", reader),
      lastSynced = lastSynced,
      location = location,
      batteryLevel = batteryLevel ?: throw Util.missingProperty("batteryLevel", "batteryLevel",
          reader),
      shouldUpdate = shouldUpdate ?: throw Util.missingProperty("shouldUpdate", "shouldUpdate",
        reader),
      serialNumber = serialNumber,
      firmwareBootloaderVersion = firmwareBootloaderVersion ?:
          throw Util.missingProperty("firmwareBootloaderVersion", "firmwareBootloaderVersion",
          reader),
      firmwareMinorVersion = firmwareMinorVersion ?:
          throw Util.missingProperty("firmwareMinorVersion", "firmwareMinorVersion", reader),
      capacity = capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
      createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
      updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
      bottleSettings = bottleSettings,
      liquidTypeInfo = liquidTypeInfo
    )
  }

  /**
   * A null value is rejected outright instead of being written as JSON null; callers that need
   * nulls must wrap the adapter as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: BottleResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including the optional ones whose values are null, so the output shape
    // does not depend on which fields are set.
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("user")
    parsePointerObjectAdapter.toJson(writer, value_.user)
    writer.name("lastSynced")
    nullableParseDateObjectAdapter.toJson(writer, value_.lastSynced)
    writer.name("location")
    nullableParseGeopointObjectAdapter.toJson(writer, value_.location)
    writer.name("batteryLevel")
    floatAdapter.toJson(writer, value_.batteryLevel)
    writer.name("shouldUpdate")
    booleanAdapter.toJson(writer, value_.shouldUpdate)
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.name("firmwareBootloaderVersion")
    floatAdapter.toJson(writer, value_.firmwareBootloaderVersion)
    writer.name("firmwareMinorVersion")
    floatAdapter.toJson(writer, value_.firmwareMinorVersion)
    writer.name("capacity")
    floatAdapter.toJson(writer, value_.capacity)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("bottleSettings")
    nullableBROBottleSettingsAdapter.toJson(writer, value_.bottleSettings)
    writer.name("liquidTypeInfo")
    nullableParsePointerObjectAdapter.toJson(writer, value_.liquidTypeInfo)
    writer.endObject()
  }
}
