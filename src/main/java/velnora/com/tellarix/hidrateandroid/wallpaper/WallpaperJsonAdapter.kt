/*
 * Converts a Wallpaper to and from a JSON object, handing each field to an adapter that the given
 * Moshi instance supplies when the class is built. Reading accepts keys in any order, matches each
 * one to a branch by its index in the options list and skips unknown keys. Required fields raise
 * an error if they hold an explicit null or are missing. The url, info, colors and order fields
 * may be null or absent. Writing emits all eleven keys in one fixed order.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WallpaperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Wallpaper>() {
  /**
   * selectName returns a key's position in this list, so "mode" gives 4; the when branches in
   * fromJson depend on that numbering, and reordering this list alone would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "updatedAt", "url", "name", "mode", "premium", "localeNames", "type", "info", "colors",
      "order")

  /**
   * The id, updatedAt, name, mode and type fields all share this adapter, and fromJson does the
   * null check for each of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * The primitive boolean type is requested here, yet fromJson still checks the result for null
   * before accepting it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "premium")

  private val localeNamesAdapter: JsonAdapter<LocaleNames> =
      moshi.adapter(LocaleNames::class.java, emptySet(), "localeNames")

  private val nullableBackgroundInfoAdapter: JsonAdapter<BackgroundInfo?> =
      moshi.adapter(BackgroundInfo::class.java, emptySet(), "info")

  private val nullableListOfBackgroundColorAdapter: JsonAdapter<List<BackgroundColor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BackgroundColor::class.java),
      emptySet(), "colors")

  /**
   * The boxed Integer type is used so that order can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Wallpaper").append(')') }

  /**
   * Each local starts as null to mean "not seen yet"; if a key appears twice, the later value
   * overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): Wallpaper {
    var id: String? = null
    var updatedAt: String? = null
    var url: String? = null
    var name: String? = null
    var mode: String? = null
    var premium: Boolean? = null
    var localeNames: LocaleNames? = null
    var type: String? = null
    var info: BackgroundInfo? = null
    var colors: List<BackgroundColor>? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull, while an
          // absent key fails later with missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        2 -> {
          // An explicit null and a missing url key both leave url as null.
          url = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        4 -> {
          mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
        }
        5 -> {
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
        }
        6 -> {
          localeNames = localeNamesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localeNames",
              "localeNames", reader)
        }
        7 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        8 -> {
          info = nullableBackgroundInfoAdapter.fromJson(reader)
        }
        9 -> {
          colors = nullableListOfBackgroundColorAdapter.fromJson(reader)
        }
        10 -> {
          order = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped as well as the name, or the next hasNext pass would start
          // on a value where a name is expected.
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the closing brace has been consumed, so a missing key
    // is reported once the whole object has been read.
    reader.endObject()
    // Fields are checked in argument order, so for {"id":"a"} the first error is missingProperty
    // for updatedAt.
    return Wallpaper(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        url = url,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
        localeNames = localeNames ?: throw Util.missingProperty("localeNames", "localeNames",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        info = info,
        colors = colors,
        order = order
    )
  }

  /**
   * Null is rejected here; callers needing null output wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Wallpaper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and nullable fields go through their
    // nullable adapters.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.name("localeNames")
    localeNamesAdapter.toJson(writer, value_.localeNames)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("info")
    nullableBackgroundInfoAdapter.toJson(writer, value_.info)
    writer.name("colors")
    nullableListOfBackgroundColorAdapter.toJson(writer, value_.colors)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
