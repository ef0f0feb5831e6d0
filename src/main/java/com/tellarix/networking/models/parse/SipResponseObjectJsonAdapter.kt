/*
 * Converts SipResponseObject to and from a JSON object with seventeen keys, reading and writing
 * each value through string, float, pointer-object or date-object adapters taken from the given
 * Moshi. fromJson reads keys in any order, skips unknown ones, and records in a bitmask which keys
 * it saw. If it saw all of them, it calls the plain constructor. Otherwise it reflectively calls
 * the constructor that also takes that bitmask, so absent properties get their defaults; that
 * constructor is looked up once and cached in a volatile field. toJson always writes all seventeen
 * names in one fixed order.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject
import java.lang.reflect.Constructor

class SipResponseObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SipResponseObject>() {
  /**
   * A name's position here is the index selectName returns, so both the when branches in fromJson
   * and the bit each branch clears depend on this order. A new key must be appended, with its own
   * branch and the next bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "start", "stop",
      "fitbitLogId", "clientSipId", "max", "min", "user", "time", "amount", "day", "liquidTypeInfo",
      "createdAt", "updatedAt", "bottleSerialNumber", "hydrationImpact", "timeZone")

  /**
   * Each value type gets one adapter, shared by every property of that type; the last argument
   * only names a property for Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "objectId")

  /**
   * The boxed Float type lets a JSON null come back as null instead of failing on a primitive.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "start")

  private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
      moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")

  private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
      moshi.adapter(ParseDateObject::class.java, emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<SipResponseObject>? = null

  /**
   * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SipResponseObject").append(')') }

  override fun fromJson(reader: JsonReader): SipResponseObject {
    var objectId: String? = null
    var start: Float? = null
    var stop: Float? = null
    var fitbitLogId: String? = null
    var clientSipId: String? = null
    var max: Float? = null
    var min: Float? = null
    var user: ParsePointerObject? = null
    var time: ParseDateObject? = null
    var amount: Float? = null
    var day: ParsePointerObject? = null
    var liquidTypeInfo: ParsePointerObject? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var bottleSerialNumber: String? = null
    var hydrationImpact: Float? = null
    var timeZone: String? = null
    // Starts with every bit set, and each key read clears its own bit: objectId clears bit 0
    // (value 1) and timeZone clears bit 16 (value 65536). After the loop, a bit still set among
    // the low 17 marks a property absent from the JSON. A key sent as JSON null still clears its
    // bit, so that property gets null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats within the object, it is read again and the later value replaces the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> {
          objectId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1) . inv ()
        }
        1 -> {
          start = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (2) . inv ()
        }
        2 -> {
          stop = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (4) . inv ()
        }
        3 -> {
          fitbitLogId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8) . inv ()
        }
        4 -> {
          clientSipId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16) . inv ()
        }
        5 -> {
          max = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (32) . inv ()
        }
        6 -> {
          min = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (64) . inv ()
        }
        7 -> {
          user = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and (128) . inv ()
        }
        8 -> {
          time = nullableParseDateObjectAdapter.fromJson(reader)
          mask0 = mask0 and (256) . inv ()
        }
        9 -> {
          amount = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (512) . inv ()
        }
        10 -> {
          day = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and (1024) . inv ()
        }
        11 -> {
          liquidTypeInfo = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and (2048) . inv ()
        }
        12 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4096) . inv ()
        }
        13 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8192) . inv ()
        }
        14 -> {
          bottleSerialNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16384) . inv ()
        }
        15 -> {
          hydrationImpact = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (32768) . inv ()
        }
        16 -> {
          timeZone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (65536) . inv ()
        }
        -1 -> {
          // Names not in options give -1 and are dropped together with their value, so extra
          // fields are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present: use the primary constructor; otherwise the defaults constructor.
    if (mask0 == (-131072 . toInt())) {
      // The test above compares against -131072, which is -1 with exactly the low 17 bits cleared,
      // meaning all 17 keys were read. For example, a payload lacking only timeZone leaves mask0
      // at -65536 and takes the else branch.
      return SipResponseObject(
        objectId = objectId,
        start = start,
        stop = stop,
        fitbitLogId = fitbitLogId,
        clientSipId = clientSipId,
        max = max,
        min = min,
        user = user,
        time = time,
        amount = amount,
        day = day,
        liquidTypeInfo = liquidTypeInfo,
        createdAt = createdAt,
        updatedAt = updatedAt,
        bottleSerialNumber = bottleSerialNumber,
        hydrationImpact = hydrationImpact,
        timeZone = timeZone
      )
    } else {
      @Suppress("UNCHECKED_CAST") var constructor = constructorRef
      if (constructor == null) {
        // Finds the constructor whose parameters are the seventeen property types in order, then
        // an Int bitmask, then the marker. By Kotlin's convention, a set bit makes it use that
        // parameter's default. If the class's constructor does not match these types exactly, this
        // throws NoSuchMethodException.
        constructor = SipResponseObject::class.java.getDeclaredConstructor(String::class.java,
            Float::class.javaObjectType, Float::class.javaObjectType, String::class.java, String::class.java,
            Float::class.javaObjectType, Float::class.javaObjectType, ParsePointerObject::class.java,
            ParseDateObject::class.java, Float::class.javaObjectType, ParsePointerObject::class.java,
            ParsePointerObject::class.java, String::class.java, String::class.java, String::class.java,
            Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // Passes mask0 as the bitmask and null as the marker; the null placeholders given for absent
      // properties are replaced by their defaults.
      return constructor.newInstance(objectId, start, stop, fitbitLogId, clientSipId, max, min,
          user, time, amount, day, liquidTypeInfo, createdAt, updatedAt, bottleSerialNumber,
          hydrationImpact, timeZone, mask0, null)
    }
  }

  /**
   * Writes every name in the same order as options, with each value going through the same
   * adapters used for reading. Whether a null value appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SipResponseObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value_.objectId)
    writer.name("start")
    nullableFloatAdapter.toJson(writer, value_.start)
    writer.name("stop")
    nullableFloatAdapter.toJson(writer, value_.stop)
    writer.name("fitbitLogId")
    nullableStringAdapter.toJson(writer, value_.fitbitLogId)
    writer.name("clientSipId")
    nullableStringAdapter.toJson(writer, value_.clientSipId)
    writer.name("max")
    nullableFloatAdapter.toJson(writer, value_.max)
    writer.name("min")
    nullableFloatAdapter.toJson(writer, value_.min)
    writer.name("user")
    nullableParsePointerObjectAdapter.toJson(writer, value_.user)
    writer.name("time")
    nullableParseDateObjectAdapter.toJson(writer, value_.time)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("day")
    nullableParsePointerObjectAdapter.toJson(writer, value_.day)
    writer.name("liquidTypeInfo")
    nullableParsePointerObjectAdapter.toJson(writer, value_.liquidTypeInfo)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("bottleSerialNumber")
    nullableStringAdapter.toJson(writer, value_.bottleSerialNumber)
    writer.name("hydrationImpact")
    nullableFloatAdapter.toJson(writer, value_.hydrationImpact)
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.endObject()
  }
}
