/*
 * Converts GlowPatternItem to and from a JSON object with Moshi. Each field adapter is taken from
 * the Moshi instance once, when the adapter is constructed. fromJson matches keys against the
 * fixed options table and collects the values into local nullable variables. It builds the item
 * only after the whole object has been read, so a missing required key is reported at that point.
 * toJson writes the eight keys in the same order as the options table.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseFileObject

public class GlowPatternItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GlowPatternItem>() {
  /**
   * Order matters here. selectName returns the position of a key in this list, and the when
   * branches in fromJson depend on those indexes; for example, "infoDate" is 5. Inserting a key
   * moves every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId",
      "name",
      "numOfColors",
      "colors",
      "json",
      "infoDate",
      "smallPatternFile", "largePatternFile")

  /**
   * Serves both objectId and name, and both reject an explicit JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numOfColors")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "colors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "json")

  private val parseDateObjectAdapter: JsonAdapter<ParseDateObject> =
      moshi.adapter(ParseDateObject::class.java, emptySet(), "infoDate")

  /**
   * A single adapter serves both smallPatternFile and largePatternFile.
   */
  private val parseFileObjectAdapter: JsonAdapter<ParseFileObject> =
      moshi.adapter(ParseFileObject::class.java, emptySet(),
      "smallPatternFile")

  /**
   * The capacity 37 is exactly the length of "GeneratedJsonAdapter(GlowPatternItem)": 21 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GlowPatternItem").append(')') }

  /**
   * If a key appears twice, its last value wins, because each branch simply reassigns the
   * variable. numOfColors, colors and json accept either a null value or an absent key, and then
   * stay null. The other five fields throw on an explicit null while reading, and throw on absence
   * only after endObject.
   */
  public override fun fromJson(reader: JsonReader): GlowPatternItem {
    var objectId: String? = null
    var name: String? = null
    var numOfColors: Int? = null
    var colors: List<String>? = null
    var json: String? = null
    var infoDate: ParseDateObject? = null
    var smallPatternFile: ParseFileObject? = null
    var largePatternFile: ParseFileObject? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("objectId", "objectId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> numOfColors = nullableIntAdapter.fromJson(reader)
        3 -> colors = nullableListOfStringAdapter.fromJson(reader)
        4 -> json = nullableStringAdapter.fromJson(reader)
        5 -> infoDate = parseDateObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("infoDate", "infoDate", reader)
        6 -> smallPatternFile = parseFileObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("smallPatternFile", "smallPatternFile", reader)
        7 -> largePatternFile = parseFileObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("largePatternFile", "largePatternFile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue. Together they move the reader past the key and
          // then past its whole value, including nested objects, so the loop stays aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GlowPatternItem(
        objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        numOfColors = numOfColors,
        colors = colors,
        json = json,
        infoDate = infoDate ?: throw Util.missingProperty("infoDate", "infoDate", reader),
        smallPatternFile = smallPatternFile ?: throw Util.missingProperty("smallPatternFile",
            "smallPatternFile", reader),
        largePatternFile = largePatternFile ?: throw Util.missingProperty("largePatternFile",
            "largePatternFile", reader)
    )
  }

  /**
   * Every key is written, including the nullable ones. Whether a null value actually appears in
   * the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: GlowPatternItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("numOfColors")
    nullableIntAdapter.toJson(writer, value_.numOfColors)
    writer.name("colors")
    nullableListOfStringAdapter.toJson(writer, value_.colors)
    writer.name("json")
    nullableStringAdapter.toJson(writer, value_.json)
    writer.name("infoDate")
    parseDateObjectAdapter.toJson(writer, value_.infoDate)
    writer.name("smallPatternFile")
    parseFileObjectAdapter.toJson(writer, value_.smallPatternFile)
    writer.name("largePatternFile")
    parseFileObjectAdapter.toJson(writer, value_.largePatternFile)
    writer.endObject()
  }
}
