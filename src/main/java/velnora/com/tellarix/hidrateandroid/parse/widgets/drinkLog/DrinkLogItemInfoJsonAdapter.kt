/*
 * Converts DrinkLogItemInfo to and from a JSON object with Moshi. The constructor gets a string
 * adapter, a boolean adapter and a nullable Bitmap adapter from the Moshi instance. fromJson reads
 * keys in any order into local holders, then builds the object once the closing brace is reached.
 * toJson writes all nine keys in one fixed order. Of the nine fields, only icon may be absent or
 * null; the other eight must be present and non-null.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.graphics.Bitmap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrinkLogItemInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrinkLogItemInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 8 in fromJson depend on this order; reordering the names without renumbering the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liquidName", "bottleName",
            "sipTime", "liquidAmount", "hydrationAmount", "isManualAdd", "isAdjusted", "isBluetooth",
            "icon")

    /**
     * A single string adapter serves all five text fields; the "liquidName" argument only labels
     * the adapter request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "liquidName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isManualAdd")

    /**
     * Declared as Bitmap? so a missing or JSON-null icon is accepted rather than rejected.
     */
    private val nullableBitmapAdapter: JsonAdapter<Bitmap?> = moshi.adapter(Bitmap::class.java,
            emptySet(), "icon")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("DrinkLogItemInfo").append(')') }

    /**
     * If a key appears twice, the later value replaces the earlier one, because each branch just
     * reassigns its local variable.
     */
    override fun fromJson(reader: JsonReader): DrinkLogItemInfo {
        var liquidName: String? = null
        var bottleName: String? = null
        var sipTime: String? = null
        var liquidAmount: String? = null
        var hydrationAmount: String? = null
        var isManualAdd: Boolean? = null
        var isAdjusted: Boolean? = null
        var isBluetooth: Boolean? = null
        var icon: Bitmap? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, so {"extra":1} is read as a skipped
            // name and a skipped value and not an error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws here, at the point it is
                    // read; a field that never appears is reported only after the loop.
                    liquidName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liquidName",
                            "liquidName", reader)
                }
                1 -> {
                    bottleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottleName",
                            "bottleName", reader)
                }
                2 -> {
                    sipTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sipTime",
                            "sipTime", reader)
                }
                3 -> {
                    liquidAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liquidAmount",
                            "liquidAmount", reader)
                }
                4 -> {
                    hydrationAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hydrationAmount",
                            "hydrationAmount", reader)
                }
                5 -> {
                    isManualAdd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isManualAdd",
                            "isManualAdd", reader)
                }
                6 -> {
                    isAdjusted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdjusted",
                            "isAdjusted", reader)
                }
                7 -> {
                    isBluetooth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBluetooth",
                            "isBluetooth", reader)
                }
                8 -> {
                    // No null check here, so "icon": null leaves icon as null.
                    icon = nullableBitmapAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Each required field still null at this point never appeared in the input, and the first
        // such field in this list causes the missing-property exception.
        return DrinkLogItemInfo(
            liquidName = liquidName ?: throw Util.missingProperty("liquidName", "liquidName", reader),
            bottleName = bottleName ?: throw Util.missingProperty("bottleName", "bottleName", reader),
            sipTime = sipTime ?: throw Util.missingProperty("sipTime", "sipTime", reader),
            liquidAmount = liquidAmount ?: throw Util.missingProperty("liquidAmount",
                    "liquidAmount", reader),
            hydrationAmount = hydrationAmount ?: throw Util.missingProperty("hydrationAmount",
                    "hydrationAmount", reader),
            isManualAdd = isManualAdd ?: throw Util.missingProperty("isManualAdd", "isManualAdd",
                    reader),
            isAdjusted = isAdjusted ?: throw Util.missingProperty("isAdjusted", "isAdjusted",
                    reader),
            isBluetooth = isBluetooth ?: throw Util.missingProperty("isBluetooth", "isBluetooth",
                    reader),
            icon = icon
        )
    }

    /**
     * A null value is rejected with NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DrinkLogItemInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liquidName")
        stringAdapter.toJson(writer, value_.liquidName)
        writer.name("bottleName")
        stringAdapter.toJson(writer, value_.bottleName)
        writer.name("sipTime")
        stringAdapter.toJson(writer, value_.sipTime)
        writer.name("liquidAmount")
        stringAdapter.toJson(writer, value_.liquidAmount)
        writer.name("hydrationAmount")
        stringAdapter.toJson(writer, value_.hydrationAmount)
        writer.name("isManualAdd")
        booleanAdapter.toJson(writer, value_.isManualAdd)
        writer.name("isAdjusted")
        booleanAdapter.toJson(writer, value_.isAdjusted)
        writer.name("isBluetooth")
        booleanAdapter.toJson(writer, value_.isBluetooth)
        // The icon key is written even when icon is null; the nullable adapter decides what value
        // is written.
        writer.name("icon")
        nullableBitmapAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
