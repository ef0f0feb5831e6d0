/*
 * Converts BROBottleSettings to and from JSON objects with Moshi, handing each of the seven keys
 * to an adapter shared per value type. fromJson records in a bitmask which keys appeared. It then
 * builds the object through the plain constructor when all seven did, or otherwise through the
 * reflective default-argument constructor, which is looked up once and cached. The options list,
 * the when branches and the mask bits must keep the same order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BROBottleSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BROBottleSettings>() {
    /**
     * selectName returns an index into this list, and that index picks both the when branch and
     * the mask bit, 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("glowFrequency",
            "glowType", "glowAlways", "glowOnSip", "glowOnGoal", "glow", "snooze")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "glowFrequency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "glowAlways")

    private val nullableBROGlowCacheAdapter: JsonAdapter<BROGlowCache?> =
            moshi.adapter(BROGlowCache::class.java, emptySet(), "glow")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "snooze")

    @Volatile
    private var constructorRef: Constructor<BROBottleSettings>? = null

    /**
     * 39 is the exact length of the text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BROBottleSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): BROBottleSettings {
        var glowFrequency: Int? = null
        var glowType: Int? = null
        var glowAlways: Boolean? = null
        var glowOnSip: Boolean? = null
        var glowOnGoal: Boolean? = null
        var glow: BROGlowCache? = null
        var snooze: Long? = null
        // All bits are set at first, and each key read clears its own bit. A bit left set tells
        // the default-argument constructor to use that parameter's default. An explicit JSON null
        // still clears the bit, so the field gets null, not the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; -1 means the name is not in options, so
            // both the name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    glowFrequency = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    glowType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    glowAlways = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    glowOnSip = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    glowOnGoal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    glow = nullableBROGlowCacheAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    snooze = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, so every key was present. With only snooze
        // missing, bit 64 stays set, mask0 is -64 and the reflective path runs.
        if (mask0 == -128) {
            return BROBottleSettings(
                    glowFrequency = glowFrequency,
                    glowType = glowType,
                    glowAlways = glowAlways,
                    glowOnSip = glowOnSip,
                    glowOnGoal = glowOnGoal,
                    glow = glow,
                    snooze = snooze)
        } else {
            // Looks up the synthetic constructor that takes the seven fields, the int mask and a
            // marker; newInstance below passes mask0 and null for the marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BROBottleSettings> =
                    this.constructorRef ?:
            BROBottleSettings::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        BROGlowCache::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    glowFrequency,
                    glowType,
                    glowAlways,
                    glowOnSip,
                    glowOnGoal,
                    glow,
                    snooze,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every field even when it is null; whether null pairs reach the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BROBottleSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("glowFrequency")
        nullableIntAdapter.toJson(writer, value_.glowFrequency)
        writer.name("glowType")
        nullableIntAdapter.toJson(writer, value_.glowType)
        writer.name("glowAlways")
        nullableBooleanAdapter.toJson(writer, value_.glowAlways)
        writer.name("glowOnSip")
        nullableBooleanAdapter.toJson(writer, value_.glowOnSip)
        writer.name("glowOnGoal")
        nullableBooleanAdapter.toJson(writer, value_.glowOnGoal)
        writer.name("glow")
        nullableBROGlowCacheAdapter.toJson(writer, value_.glow)
        writer.name("snooze")
        nullableLongAdapter.toJson(writer, value_.snooze)
        writer.endObject()
    }
}
