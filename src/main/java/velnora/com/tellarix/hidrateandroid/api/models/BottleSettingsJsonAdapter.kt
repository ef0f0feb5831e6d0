/*
 * Converts BottleSettings to and from a JSON object with Moshi, one key per property. fromJson
 * reads keys in any order, holds each value in a local and clears a matching bit in an int mask.
 * It then builds the object through the primary constructor or, when some key was missing, through
 * a reflectively found constructor that applies the declared defaults wherever a bit is still set.
 * toJson writes every property in a fixed key order, and the per-type adapters are resolved once
 * from the Moshi instance when the adapter is built.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel

import java.lang.reflect.Constructor

class BottleSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<BottleSettings>() {

    /**
     * selectName returns a key's position in this list, and fromJson uses that position both as
     * the when branch and as the mask bit (1 shl position). Reordering these names without
     * changing both would route values into the wrong fields.
     */
    private val options = JsonReader.Options.of("glowFrequency", "glowType", "glowAlways",
            "glowOnSip", "glowOnGoal", "glow", "snooze", "bottleColor", "glowsEnabled", "sound",
            "soundOnSip", "soundOnGoal", "soundEnabled")

    /**
     * Both glowFrequency and glowType use this adapter, which is requested for the boxed Integer
     * type so that a JSON null reads as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "glowFrequency")

    /**
     * This one Boolean adapter serves all seven flag properties, from glowAlways through
     * soundEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "glowAlways")

    /**
     * The nested glow object is read and written by whatever adapter Moshi resolves for
     * BottlesViewModel.GlowCache, so its JSON shape is defined there; the sound adapter below
     * works the same way.
     */
    private val nullableGlowCacheAdapter: JsonAdapter<BottlesViewModel.GlowCache?> = moshi.adapter(BottlesViewModel.GlowCache::class.java, emptySet(), "glow")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "snooze")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "bottleColor")

    private val nullableSoundCacheAdapter: JsonAdapter<BottlesViewModel.SoundCache?> = moshi.adapter(BottlesViewModel.SoundCache::class.java, emptySet(), "sound")

    @Volatile
    private var constructorRef: Constructor<BottleSettings>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BottleSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): BottleSettings {
        // A null local can mean either that the key was absent or that it held JSON null; only
        // mask0 tells the two cases apart.
        var glowFrequency: Int? = null
        var glowType: Int? = null
        var glowAlways: Boolean? = null
        var glowOnSip: Boolean? = null
        var glowOnGoal: Boolean? = null
        var glow: BottlesViewModel.GlowCache? = null
        var snooze: Long? = null
        var bottleColor: String? = null
        var glowsEnabled: Boolean? = null
        var sound: BottlesViewModel.SoundCache? = null
        var soundOnSip: Boolean? = null
        var soundOnGoal: Boolean? = null
        var soundEnabled: Boolean? = null
        // All bits start set, meaning every parameter takes its default, and each key read clears
        // its bit. A key given as an explicit null still clears that bit, so {"glowFrequency":
        // null} yields null rather than 60.
        var mask0 = -1
        // If the input is not a JSON object, beginObject throws before any field is read, so no
        // partly filled BottleSettings is returned.
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one and the same
            // bit is simply cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    glowFrequency = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    glowType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    glowAlways = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    glowOnSip = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    glowOnGoal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    glow = nullableGlowCacheAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    snooze = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    bottleColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    glowsEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    sound = nullableSoundCacheAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    soundOnSip = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    soundOnGoal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    soundEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4096.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value, including any nested object or array, has to be consumed
                    // along with the name so that the next hasNext and selectName start at the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 means the low thirteen bits are all cleared: every field was present, so the
        // primary constructor gets them exactly as read.
        if (mask0 == -8192) {
            return BottleSettings(
                    glowFrequency = glowFrequency,
                    glowType = glowType,
                    glowAlways = glowAlways,
                    glowOnSip = glowOnSip,
                    glowOnGoal = glowOnGoal,
                    glow = glow,
                    snooze = snooze,
                    bottleColor = bottleColor,
                    glowsEnabled = glowsEnabled,
                    sound = sound,
                    soundOnSip = soundOnSip,
                    soundOnGoal = soundOnGoal,
                    soundEnabled = soundEnabled
            )
        } else {
            // This is Kotlin's synthetic defaults constructor: a set bit in the trailing int makes
            // that position use its declared default. With only glowType and snooze read, mask0 is
            // -67, so the other eleven fields take defaults.
            @Suppress("UNCHECKED_CAST") val localConstructor:
                    Constructor<BottleSettings> = this.constructorRef ?: BottleSettings::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, BottlesViewModel.GlowCache::class.java, Long::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, BottlesViewModel.SoundCache::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then mask0 as the primitive int
            // bit field, then null for the marker parameter. Each position whose bit is still set
            // gets its default, so the null locals for missing keys never reach the object.
            return localConstructor.newInstance( glowFrequency,
                    glowType,
                    glowAlways,
                    glowOnSip,
                    glowOnGoal,
                    glow,
                    snooze,
                    bottleColor,
                    glowsEnabled,
                    sound,
                    soundOnSip,
                    soundOnGoal,
                    soundEnabled,
                    mask0,
                    null)
        }
    }

    /**
     * Writes all thirteen keys in the same order as options and passes null properties to their
     * adapters instead of leaving them out. Whether a null is actually written then depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BottleSettings?) {
        // Only the top-level object is rejected when null here; null property values are passed on
        // to the per-field adapters below.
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
        nullableGlowCacheAdapter.toJson(writer, value_.glow)
        writer.name("snooze")
        nullableLongAdapter.toJson(writer, value_.snooze)
        writer.name("bottleColor")
        nullableStringAdapter.toJson(writer, value_.bottleColor)
        writer.name("glowsEnabled")
        nullableBooleanAdapter.toJson(writer, value_.glowsEnabled)
        writer.name("sound")
        nullableSoundCacheAdapter.toJson(writer, value_.sound)
        writer.name("soundOnSip")
        nullableBooleanAdapter.toJson(writer, value_.soundOnSip)
        writer.name("soundOnGoal")
        nullableBooleanAdapter.toJson(writer, value_.soundOnGoal)
        writer.name("soundEnabled")
        nullableBooleanAdapter.toJson(writer, value_.soundEnabled)
        writer.endObject()
    }
}
