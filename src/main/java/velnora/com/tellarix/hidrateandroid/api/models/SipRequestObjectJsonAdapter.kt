/*
 * Converts SipRequestObject to and from JSON with fourteen known keys, each handled by one of five
 * nullable value adapters obtained from Moshi when the adapter is built. fromJson fills local
 * variables and records in a bit mask which keys were present. If every key appeared, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection so
 * absent fields keep their declared defaults. That constructor is looked up the first time it is
 * needed and cached in a volatile field. toJson writes all fourteen keys in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SipRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SipRequestObject>() {
  /**
   * Order matters: selectName returns the position of the matched key in this list, and both the
   * when cases in fromJson and the mask bits (bit n for index n) depend on that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "stop", "fitbitLogId",
      "max", "min", "user", "time", "amount", "day", "liquidTypeInfo", "bottleSerialNumber",
      "clientSipId", "hydrationImpact", "timeZone")

  /**
   * Shared by start, stop, max and min; javaObjectType requests the boxed Integer type, matching
   * the nullable Int? properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "start")

  /**
   * Shared by fitbitLogId, bottleSerialNumber, clientSipId and timeZone.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fitbitLogId")

  /**
   * Shared by user, day and liquid.
   */
  private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
      moshi.adapter<ParsePointerObject?>(ParsePointerObject::class.java, emptySet(), "user")

  private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
      moshi.adapter<ParseDateObject?>(ParseDateObject::class.java, emptySet(), "time")

  /**
   * Shared by amount and hydrationImpact.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "amount")

  @Volatile
  private var constructorRef: Constructor<SipRequestObject>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SipRequestObject)"

  override fun fromJson(reader: JsonReader): SipRequestObject {
    var start: Int? = null
    var stop: Int? = null
    var fitbitLogId: String? = null
    var max: Int? = null
    var min: Int? = null
    var user: ParsePointerObject? = null
    var time: ParseDateObject? = null
    var amount: Float? = null
    var day: ParsePointerObject? = null
    var liquid: ParsePointerObject? = null
    var bottleSerialNumber: String? = null
    var clientSipId: String? = null
    var hydrationImpact: Float? = null
    var timeZone: String? = null
    // Bits still set mark fields missing from the JSON, which then take their default values.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = nullableIntAdapter.fromJson(reader)
          // Clearing the bit records the key as present even when its value is null, so an
          // explicit null is passed in rather than the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          stop = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          fitbitLogId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          max = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          min = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          user = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          time = nullableParseDateObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          amount = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          day = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          liquid = nullableParsePointerObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          bottleSerialNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          clientSipId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          hydrationImpact = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          timeZone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The fourteen fields use bits 0 through 13, which together make 0x3FFF; with all of them
    // cleared, -1 and the inverse of 0x3FFF gives 0xFFFFC000, meaning every key was present and
    // the plain constructor needs no defaults.
    if (mask0 == 0xffffc000.toInt()) {
      return SipRequestObject(
          start = start,
          stop = stop,
          fitbitLogId = fitbitLogId,
          max = max,
          min = min,
          user = user,
          time = time,
          amount = amount,
          day = day,
          liquid = liquid,
          bottleSerialNumber = bottleSerialNumber,
          clientSipId = clientSipId,
          hydrationImpact = hydrationImpact,
          timeZone = timeZone
      )
    } else {
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The Kotlin defaults constructor takes the fourteen properties, then an int whose set
        // bits pick which parameters use their defaults, then a DefaultConstructorMarker
        // placeholder.
        constructorRef =
            SipRequestObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType,
            ParsePointerObject::class.java, ParseDateObject::class.java, Float::class.javaObjectType,
            ParsePointerObject::class.java, ParsePointerObject::class.java, String::class.java,
            String::class.java, Float::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // Passes mask0 as that int and null for the marker; for example, if only "amount" was read,
      // mask0 is -1 with 0x80 cleared, so the other thirteen properties take their defaults.
      return constructorRef.newInstance(
          start,
          stop,
          fitbitLogId,
          max,
          min,
          user,
          time,
          amount,
          day,
          liquid,
          bottleSerialNumber,
          clientSipId,
          hydrationImpact,
          timeZone,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SipRequestObject?) {
    // Callers that need to write JSON null must use the nullSafe() wrapper of this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are handed to the value adapters too; whether they appear as JSON null or
    // are dropped depends on the writer's serializeNulls setting.
    writer.name("start")
    nullableIntAdapter.toJson(writer, value_.start)
    writer.name("stop")
    nullableIntAdapter.toJson(writer, value_.stop)
    writer.name("fitbitLogId")
    nullableStringAdapter.toJson(writer, value_.fitbitLogId)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)
    writer.name("user")
    nullableParsePointerObjectAdapter.toJson(writer, value_.user)
    writer.name("time")
    nullableParseDateObjectAdapter.toJson(writer, value_.time)
    writer.name("amount")
    nullableFloatAdapter.toJson(writer, value_.amount)
    writer.name("day")
    nullableParsePointerObjectAdapter.toJson(writer, value_.day)
    // The liquid property goes out under the key liquidTypeInfo, the same key fromJson matches at
    // index 9.
    writer.name("liquidTypeInfo")
    nullableParsePointerObjectAdapter.toJson(writer, value_.liquid)
    writer.name("bottleSerialNumber")
    nullableStringAdapter.toJson(writer, value_.bottleSerialNumber)
    writer.name("clientSipId")
    nullableStringAdapter.toJson(writer, value_.clientSipId)
    writer.name("hydrationImpact")
    nullableFloatAdapter.toJson(writer, value_.hydrationImpact)
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.endObject()
  }
}
