/*
 * Converts TellarixAdvertisement to and from a JSON object with ten known keys, skipping any
 * others on read. fromJson records which keys it saw in a bit mask. When all ten were present it
 * calls the primary constructor directly; otherwise it reflects on the Kotlin-generated defaults
 * constructor so that missing fields get their declared defaults. The reflected constructor is
 * cached in constructorRef across calls, and toJson writes every key in a fixed order.
 */
package com.tellarix.networking.models.parse

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class TellarixAdvertisementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TellarixAdvertisement>() {

    /**
     * Positions in this list are the selectName results handled in fromJson, so reordering it
     * remaps every field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "bottles", "home", "accessibilityText",
            "stopDate", "startDate", "image", "bannerImage", "destinationURL", "debug")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBottles")

    private val nullableParseDateAdapter: JsonAdapter<ParseDate?> =
            moshi.adapter(ParseDate::class.java, emptySet(), "stopDate")

    @Volatile
    private var constructorRef: Constructor<TellarixAdvertisement>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TellarixAdvertisement").append(')')
    }

    override fun fromJson(reader: JsonReader): TellarixAdvertisement {
        // Each bit from 0 to 9 stands for one constructor parameter. The mask starts with all bits
        // set (-1), and a bit is cleared when its key is read, even if the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var isBottles: Boolean? = null
        var isHome: Boolean? = null
        var accessibilityText: String? = null
        var stopDate: ParseDate? = null
        var startDate: ParseDate? = null
        var image: String? = null
        var bannerImage: String? = null
        var destinationURL: String? = null
        var isDebug: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    isBottles = nullableBooleanAdapter.fromJson(reader)
                    // An explicit "bottles": null still clears the bit, so the field stays null
                    // instead of defaulting to false.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isHome = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    accessibilityText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    stopDate = nullableParseDateAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    startDate = nullableParseDateAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 64.inv())
                }
                7 -> {
                    bannerImage = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 128.inv())
                }


                8 -> {
                    destinationURL = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 256.inv())
                }


                9 -> {
                    isDebug = nullableBooleanAdapter.fromJson(reader)
                    mask0 = (mask0 and 512.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 has bits 0 through 9 clear, meaning all ten keys appeared. Example: input with
        // only "id" and "image" leaves mask0 = -1 & ~1 & ~64 = -66, so the else branch runs and
        // isBottles, isHome and isDebug take their default false.
        return if (mask0 == -1024) {
            TellarixAdvertisement(id, isBottles, isHome, accessibilityText, stopDate,
                    startDate, image, bannerImage, destinationURL, isDebug)
        } else {
            // The parameter list mirrors the primary constructor, plus the Int mask and the marker
            // type that Kotlin adds to its defaults constructor.
            val localConstructor: Constructor<TellarixAdvertisement> = constructorRef ?:
                        TellarixAdvertisement::class.java.getDeclaredConstructor(
                                String::class.java,
                                Boolean::class.javaObjectType,
                                Boolean::class.javaObjectType,
                                String::class.java,
                                ParseDate::class.java,
                                ParseDate::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Boolean::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults, and
            // the final null fills the marker slot.
            localConstructor.newInstance(id, isBottles, isHome, accessibilityText,
                    stopDate, startDate, image, bannerImage, destinationURL, isDebug, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TellarixAdvertisement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, one per constructor field.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("bottles")
        nullableBooleanAdapter.toJson(writer, value_.isBottles)
        writer.name("home")
        nullableBooleanAdapter.toJson(writer, value_.isHome)
        writer.name("accessibilityText")
        nullableStringAdapter.toJson(writer, value_.accessibilityText)
        writer.name("stopDate")
        nullableParseDateAdapter.toJson(writer, value_.stopDate)
        writer.name("startDate")
        nullableParseDateAdapter.toJson(writer, value_.startDate)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("bannerImage")
        nullableStringAdapter.toJson(writer, value_.bannerImage)
        writer.name("destinationURL")
        nullableStringAdapter.toJson(writer, value_.destinationURL)
        writer.name("debug")
        nullableBooleanAdapter.toJson(writer, value_.isDebug)
        writer.endObject()
    }
}
