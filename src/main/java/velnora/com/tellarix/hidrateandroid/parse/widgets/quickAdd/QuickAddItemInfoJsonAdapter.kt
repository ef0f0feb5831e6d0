/*
 * Reads and writes QuickAddItemInfo as a JSON object with five keys. fromJson scans the object's
 * names once and matches each against the options table by position. It decodes each value with
 * one of three adapters fetched from Moshi at construction, and skips unlisted names along with
 * their values. description, amountInMl and liquidId must be present and non-null. bitmap and
 * liquidType may be missing or null and then stay null. toJson writes all five keys in a fixed
 * order, null ones included.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.graphics.Bitmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuickAddItemInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QuickAddItemInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "bitmap",
      "amountInMl", "liquidId", "liquidType")

  /**
   * Shared by description, amountInMl and liquidId, the three required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableBitmapAdapter: JsonAdapter<Bitmap?> = moshi.adapter(Bitmap::class.java,
      emptySet(), "bitmap")

  /**
   * Typed as nullable, so an explicit JSON null for liquidType is kept as null rather than
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "liquidType")

  override fun toString(): String = "GeneratedJsonAdapter(QuickAddItemInfo)"

  override fun fromJson(reader: JsonReader): QuickAddItemInfo {
    var description: String? = null
    var bitmap: Bitmap? = null
    var amountInMl: String? = null
    var liquidId: String? = null
    var liquidType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order: 0 description, 1 bitmap, 2 amountInMl, 3 liquidId, 4
      // liquidType, and -1 when nothing matches.
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        1 -> bitmap = nullableBitmapAdapter.fromJson(reader)
        2 -> amountInMl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amountInMl", "amountInMl", reader)
        3 -> liquidId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("liquidId", "liquidId", reader)
        4 -> liquidType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"description":"Water","amountInMl":"250"} has no liquidId, so construction throws
    // missingProperty for liquidId.
    return QuickAddItemInfo(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        bitmap = bitmap,
        amountInMl = amountInMl ?: throw Util.missingProperty("amountInMl", "amountInMl", reader),
        liquidId = liquidId ?: throw Util.missingProperty("liquidId", "liquidId", reader),
        liquidType = liquidType
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuickAddItemInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("bitmap")
    nullableBitmapAdapter.toJson(writer, value_.bitmap)
    writer.name("amountInMl")
    stringAdapter.toJson(writer, value_.amountInMl)
    writer.name("liquidId")
    stringAdapter.toJson(writer, value_.liquidId)
    writer.name("liquidType")
    nullableStringAdapter.toJson(writer, value_.liquidType)
    writer.endObject()
  }
}
