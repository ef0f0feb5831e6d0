/*
 * Converts BottleRequestObject to and from JSON with Moshi. fromJson walks the object's keys, uses
 * a nested adapter to read each known field, and skips unknown keys. It also keeps a bit mask of
 * which fields appeared. When every field appeared, it calls the primary constructor directly;
 * otherwise it calls Kotlin's default-argument constructor through reflection, and that
 * constructor is cached after the first lookup. toJson writes all eleven keys in declaration
 * order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BottleRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<BottleRequestObject>() {
  /**
   * selectName returns the position of the matched name in this list, so the order here must match
   * the branch numbers 0 to 10 in fromJson and the bit assigned to each branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "user", "lastSynced",
      "location", "batteryLevel", "serialNumber", "firmwareBootloaderVersion",
      "firmwareMinorVersion", "capacity", "liquidTypeInfo", "bottleSettings")

  /**
   * A single adapter per value type serves several fields: the String adapter reads both name and
   * serialNumber, and the Int adapter reads all four Int fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")
  private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
      moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")
  private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
      moshi.adapter(ParseDateObject::class.java, emptySet(), "lastSynced")
  private val nullableParseGeopointObjectAdapter: JsonAdapter<ParseGeopointObject?> =
      moshi.adapter(ParseGeopointObject::class.java, emptySet(), "location")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "batteryLevel")
  private val nullableBROBottleSettingsAdapter: JsonAdapter<BROBottleSettings?> =
      moshi.adapter(BROBottleSettings::class.java, emptySet(), "bottleSettings")

  /**
   * Lazily filled on the first fromJson call that is missing a field. Volatile makes the cached
   * constructor visible across threads; two threads that race only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BottleRequestObject>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BottleRequestObject").append(')') }

  override fun fromJson(reader: JsonReader): BottleRequestObject? {
    var name: String? = null
    var user: ParsePointerObject? = null
    var lastSynced: ParseDateObject? = null
    var location: ParseGeopointObject? = null
    var batteryLevel: Int? = null
    var serialNumber: String? = null
    var firmwareBootloaderVersion: Int? = null
    var firmwareMinorVersion: Int? = null
    var capacity: Int? = null
    var liquidTypeInfo: ParsePointerObject? = null
    var bottleSettings: BROBottleSettings? = null
    // Starts with every bit set, and each field that is read clears its own bit (bit 0 for name up
    // to bit 10 for bottleSettings). A set bit in the low eleven bits tells the default-argument
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key returns -1. A key matched more than once simply overwrites the earlier
      // value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          user = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          lastSynced = nullableParseDateObjectAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          location = nullableParseGeopointObjectAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          batteryLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          serialNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          firmwareBootloaderVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          firmwareMinorVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          capacity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          liquidTypeInfo = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          bottleSettings = nullableBROBottleSettingsAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader stays positioned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has only the low eleven bits cleared, so it matches only when all fields were
    // present. If only name and capacity appeared, mask0 is -1 with bits 0 and 8 cleared, which
    // does not match, so the reflective path is taken.
    if (mask0 == 0xfffff800.toInt()) {
      return BottleRequestObject(
          name = name,
          user = user,
          lastSynced = lastSynced,
          location = location,
          batteryLevel = batteryLevel,
          serialNumber = serialNumber,
          firmwareBootloaderVersion = firmwareBootloaderVersion,
          firmwareMinorVersion = firmwareMinorVersion,
          capacity = capacity,
          liquidTypeInfo = liquidTypeInfo,
          bottleSettings = bottleSettings
      )
    } else {
      // Parameter types must match the default-argument constructor exactly: the eleven property
      // types, then a primitive int for the mask, then the default constructor marker. Int fields
      // use the boxed type because they are nullable.
      val localConstructor: Constructor<BottleRequestObject> = this.constructorRef ?:
          BottleRequestObject::class.java.getDeclaredConstructor(String::class.java,
          ParsePointerObject::class.java, ParseDateObject::class.java,
          ParseGeopointObject::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          ParsePointerObject::class.java, BROBottleSettings::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the order of the parameter types above; mask0 picks the defaults, and
      // null fills the marker slot.
      return localConstructor.newInstance(
          name,
          user,
          lastSynced,
          location,
          batteryLevel,
          serialNumber,
          firmwareBootloaderVersion,
          firmwareMinorVersion,
          capacity,
          liquidTypeInfo,
          bottleSettings,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BottleRequestObject?) {
    if (value_ == null) {
      // Only non-null objects are handled here; a null top-level value has to go through a
      // nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its property is null; the nested adapter decides what is
    // emitted for each value.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("user")
    nullableParsePointerObjectAdapter.toJson(writer, value_.user)
    writer.name("lastSynced")
    nullableParseDateObjectAdapter.toJson(writer, value_.lastSynced)
    writer.name("location")
    nullableParseGeopointObjectAdapter.toJson(writer, value_.location)
    writer.name("batteryLevel")
    nullableIntAdapter.toJson(writer, value_.batteryLevel)
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.name("firmwareBootloaderVersion")
    nullableIntAdapter.toJson(writer, value_.firmwareBootloaderVersion)
    writer.name("firmwareMinorVersion")
    nullableIntAdapter.toJson(writer, value_.firmwareMinorVersion)
    writer.name("capacity")
    nullableIntAdapter.toJson(writer, value_.capacity)
    writer.name("liquidTypeInfo")
    nullableParsePointerObjectAdapter.toJson(writer, value_.liquidTypeInfo)
    writer.name("bottleSettings")
    nullableBROBottleSettingsAdapter.toJson(writer, value_.bottleSettings)
    writer.endObject()
  }
}
