/*
 * Converts SipResponseObject to and from JSON for Moshi. Reading matches each key against a fixed
 * option list and hands its value to the adapter for that property's type. It also clears one mask
 * bit for each key seen, and the mask then picks either the plain constructor or a cached
 * reflective default-argument constructor. Writing emits every property in declaration order
 * through the same adapters. The options order, the when branches and the mask bits must stay
 * aligned.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SipResponseObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SipResponseObject>() {

    /**
     * selectName returns the position in this list, so 0 is objectId and 16 is timeZone. Each
     * position must match its when branch and its mask bit. A new key needs an entry here, a new
     * branch and a new all-present constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "start",
            "stop", "fitbitLogId", "clientSipId", "max", "min", "user", "time", "amount", "day",
            "liquidTypeInfo", "createdAt", "updatedAt", "bottleSerialNumber", "hydrationImpact",
            "timeZone")

    /**
     * One adapter serves every String property; the last argument only names a property for
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    /**
     * Shared by start, stop, max, min and amount; it is whatever Number adapter the given Moshi
     * provides.
     */
    private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
            emptySet(), "start")

    /**
     * Shared by user, day and liquidTypeInfo.
     */
    private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> = moshi.adapter(
            ParsePointerObject::class.java, emptySet(), "user")

    private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> = moshi.adapter(
            ParseDateObject::class.java, emptySet(), "time")

    /**
     * javaObjectType requests the boxed Float, so hydrationImpact can be null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "hydrationImpact")

    /**
     * Capacity 39 is the exact text length: 21 characters before the class name, 17 in it and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SipResponseObject").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<SipResponseObject>? = null

    override fun fromJson(reader: JsonReader): SipResponseObject {
        reader.beginObject()
        var objectId: String? = null
        var start: Number? = null
        var stop: Number? = null
        var fitbitLogId: String? = null
        var clientSipId: String? = null
        var max: Number? = null
        var min: Number? = null
        var user: ParsePointerObject? = null
        var time: ParseDateObject? = null
        var amount: Number? = null
        var day: ParsePointerObject? = null
        var liquidTypeInfo: ParsePointerObject? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var bottleSerialNumber: String? = null
        var hydrationImpact: Float? = null
        var timeZone: String? = null
        // All bits start set, and each key read clears bit 1 shl index; bits still set mark
        // parameters to default. With all 17 keys read, bits 0 to 16 are clear, giving -1 - 131071
        // = -131072.
        var mask = -1
        while (reader.hasNext()) {
            // An unlisted key gives -1. A repeated key overwrites the earlier value, and an
            // explicit JSON null still clears the bit.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName left the unknown name unread, so both the name and its value are
                    // skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    objectId = nullableStringAdapter.fromJson(reader)
                    // Example: a body holding only objectId and amount ends with mask -1 and ~1
                    // and ~512 = -514.
                    mask = mask and 1.inv()
                }
                1 -> {
                    start = nullableNumberAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    stop = nullableNumberAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fitbitLogId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    clientSipId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    max = nullableNumberAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    min = nullableNumberAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    user = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    time = nullableParseDateObjectAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    amount = nullableNumberAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    day = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    liquidTypeInfo = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    bottleSerialNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    hydrationImpact = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    timeZone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so no defaults are needed
        if (mask == -131072) {
            return SipResponseObject(objectId, start, stop, fitbitLogId, clientSipId, max, min, user,
                    time, amount, day, liquidTypeInfo, createdAt, updatedAt, bottleSerialNumber,
                    hydrationImpact, timeZone)
        }
        // Kotlin's synthetic constructor takes every property, an Int mask and a
        // DefaultConstructorMarker. It gives each parameter whose mask bit is set its declared
        // default, which is null for all of these. It is looked up once and kept in
        // constructorRef.
        val localConstructor: Constructor<SipResponseObject> = this.constructorRef ?:
                SipResponseObject::class.java.getDeclaredConstructor(String::class.java,
                        Number::class.java, Number::class.java, String::class.java, String::class.java,
                        Number::class.java, Number::class.java, ParsePointerObject::class.java,
                        ParseDateObject::class.java, Number::class.java, ParsePointerObject::class.java,
                        ParsePointerObject::class.java, String::class.java, String::class.java,
                        String::class.java, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // The trailing null fills the marker slot. With mask -514, every property except objectId
        // and amount takes its default.
        return localConstructor.newInstance(objectId, start, stop, fitbitLogId, clientSipId, max,
                min, user, time, amount, day, liquidTypeInfo, createdAt, updatedAt,
                bottleSerialNumber, hydrationImpact, timeZone, mask, null)
    }

    /**
     * A null value throws rather than writing JSON null; wrap the adapter in nullSafe for that.
     * Each property's name is written, and its value, null included, goes to its type's adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SipResponseObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value_.objectId)
        writer.name("start")
        nullableNumberAdapter.toJson(writer, value_.start)
        writer.name("stop")
        nullableNumberAdapter.toJson(writer, value_.stop)
        writer.name("fitbitLogId")
        nullableStringAdapter.toJson(writer, value_.fitbitLogId)
        writer.name("clientSipId")
        nullableStringAdapter.toJson(writer, value_.clientSipId)
        writer.name("max")
        nullableNumberAdapter.toJson(writer, value_.max)
        writer.name("min")
        nullableNumberAdapter.toJson(writer, value_.min)
        writer.name("user")
        nullableParsePointerObjectAdapter.toJson(writer, value_.user)
        writer.name("time")
        nullableParseDateObjectAdapter.toJson(writer, value_.time)
        writer.name("amount")
        nullableNumberAdapter.toJson(writer, value_.amount)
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
