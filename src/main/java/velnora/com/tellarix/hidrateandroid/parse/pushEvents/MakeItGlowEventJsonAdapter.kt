/*
 * Converts MakeItGlowEvent to and from a JSON object with Moshi. All three fields go through one
 * shared nullable string adapter. Reading matches each key against a prebuilt options table, and
 * writing emits the same three names in the same order.
 */
package velnora.com.tellarix.hidrateandroid.parse.pushEvents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @suppress
 */
@Suppress(
    "DEPRECATION",
    "ObjectLiteralToLambda",
    "NestedLambdaShadowedImplicitParameter",
    "ArrayInDataClass",
    "RedundantVisibilityModifier"
)
public class MakeItGlowEventJsonAdapter(moshi: Moshi) : JsonAdapter<MakeItGlowEvent>() {
  /**
   * The order here sets the indices 0 to 2 that fromJson switches on, so any reordering must be
   * matched there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("groupId", "startColor", "endColor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "groupId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("MakeItGlowEvent").append(')')
  }

  /**
   * A key that is absent or JSON null leaves its field null. Keys outside the table are skipped
   * rather than failing the parse, so extra fields from the server are tolerated.
   */
  override fun fromJson(reader: JsonReader): MakeItGlowEvent {
    var groupId: String? = null
    var startColor: String? = null
    var endColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groupId = nullableStringAdapter.fromJson(reader)
        1 -> startColor = nullableStringAdapter.fromJson(reader)
        2 -> endColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MakeItGlowEvent(
        groupId = groupId,
        startColor = startColor,
        endColor = endColor
    )
  }

  override fun toJson(writer: JsonWriter, value_: MakeItGlowEvent?) {
    // A null event is rejected rather than written; callers that need null support must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("groupId")
    nullableStringAdapter.toJson(writer, value_.groupId)

    writer.name("startColor")
    nullableStringAdapter.toJson(writer, value_.startColor)

    writer.name("endColor")
    nullableStringAdapter.toJson(writer, value_.endColor)

    writer.endObject()
  }
}
