/*
 * Converts DrinkLogWidgetState to and from a JSON object with the keys items and isFluidInMetric.
 * fromJson walks the object's names once and matches each against the options table. It decodes
 * values with the list or boolean adapter fetched from Moshi when this adapter is built, and skips
 * unknown keys. Both fields must be present and non-null, or reading throws. toJson always writes
 * both keys in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrinkLogWidgetStateJsonAdapter(moshi: Moshi) : JsonAdapter<DrinkLogWidgetState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "isFluidInMetric")

  private val listOfDrinkLogItemInfoAdapter: JsonAdapter<List<DrinkLogItemInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DrinkLogItemInfo::class.java),
      emptySet(), "items")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFluidInMetric")

  override fun toString(): String = "GeneratedJsonAdapter(DrinkLogWidgetState)"

  override fun fromJson(reader: JsonReader): DrinkLogWidgetState {
    var items: List<DrinkLogItemInfo>? = null
    var isFluidInMetric: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options (0 for items, 1 for isFluidInMetric), or -1
      // when nothing matches.
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null throws here instead
        // of leaving the field unset.
        0 -> items = listOfDrinkLogItemInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        1 -> isFluidInMetric = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isFluidInMetric", "isFluidInMetric", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws missingProperty
    // naming that field.
    return DrinkLogWidgetState(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        isFluidInMetric = isFluidInMetric ?: throw Util.missingProperty("isFluidInMetric",
            "isFluidInMetric", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrinkLogWidgetState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfDrinkLogItemInfoAdapter.toJson(writer, value_.items)
    writer.name("isFluidInMetric")
    booleanAdapter.toJson(writer, value_.isFluidInMetric)
    writer.endObject()
  }
}
