/*
 * Converts SoundItem to and from a JSON object with the keys id, name, json, mp3, infoDate and
 * premium, handing each value to an adapter taken from the Moshi instance passed in. fromJson
 * reads the keys in any order into local variables, then builds the item with the primary
 * constructor when premium was seen, or with a reflected defaults constructor when it was not.
 * toJson writes all six keys in a fixed order.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseFileObject
import java.lang.reflect.Constructor

class SoundItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SoundItem>() {
  /**
   * Key positions must match the when branches in fromJson, from 0 for id to 5 for premium;
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "json", "mp3",
      "infoDate", "premium")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * One adapter serves both json and mp3, since both hold ParseFileObject values.
   */
  private val parseFileObjectAdapter: JsonAdapter<ParseFileObject> =
      moshi.adapter(ParseFileObject::class.java, emptySet(), "json")

  private val parseDateObjectAdapter: JsonAdapter<ParseDateObject> =
      moshi.adapter(ParseDateObject::class.java, emptySet(), "infoDate")

  /**
   * Uses the boxed Boolean type, so a JSON null for premium is read as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "premium")

  @Volatile
  private var constructorRef: Constructor<SoundItem>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SoundItem").append(')') }

  override fun fromJson(reader: JsonReader): SoundItem {
    reader.beginObject()
    // Bit 5 (value 32) stands for premium, the sixth constructor parameter. At -1 every bit is
    // set, so premium takes its default; -1 with bit 5 cleared is -33.
    var mask0 = -1
    var id: String? = null
    var name: String? = null
    var json: ParseFileObject? = null
    var mp3: ParseFileObject? = null
    var infoDate: ParseDateObject? = null
    var premium: Boolean? = null
    // A repeated key overwrites the earlier value, so its last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null at once; a key that never appears is caught
        // only after the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> json = parseFileObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("json",
            "json", reader)
        3 -> mp3 = parseFileObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mp3", "mp3",
            reader)
        4 -> infoDate = parseDateObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoDate",
            "infoDate", reader)
        5 -> {
          // An explicit null is kept and still counts as present, so the item gets null and not
          // the declared default.
          premium = nullableBooleanAdapter.fromJson(reader)
          // Mark the defaulted "premium" parameter as present.
          mask0 = -33
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when the premium key appeared, whatever its value.
    if (mask0 == -33) {
      // Every defaulted parameter was read, call the constructor directly.
      return SoundItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          json = json ?: throw Util.missingProperty("json", "json", reader),
          mp3 = mp3 ?: throw Util.missingProperty("mp3", "mp3", reader),
          infoDate = infoDate ?: throw Util.missingProperty("infoDate", "infoDate", reader),
          premium = premium
      )
    }
    // Otherwise use the synthetic defaults constructor so missing values get their defaults.
    val localConstructor: Constructor<SoundItem> = this.constructorRef
        ?: SoundItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            ParseFileObject::class.java, ParseFileObject::class.java, ParseDateObject::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 is still -1 here, so bit 5 tells the defaults constructor to use premium's declared
    // default; the final null fills the marker parameter. Missing required keys throw before the
    // call.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        json ?: throw Util.missingProperty("json", "json", reader),
        mp3 ?: throw Util.missingProperty("mp3", "mp3", reader),
        infoDate ?: throw Util.missingProperty("infoDate", "infoDate", reader),
        premium,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SoundItem?) {
    if (value_ == null) {
      // A null item is rejected; only a nullSafe wrapper lets null pass.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("json")
    parseFileObjectAdapter.toJson(writer, value_.json)
    writer.name("mp3")
    parseFileObjectAdapter.toJson(writer, value_.mp3)
    writer.name("infoDate")
    parseDateObjectAdapter.toJson(writer, value_.infoDate)
    writer.name("premium")
    nullableBooleanAdapter.toJson(writer, value_.premium)
    writer.endObject()
  }
}
