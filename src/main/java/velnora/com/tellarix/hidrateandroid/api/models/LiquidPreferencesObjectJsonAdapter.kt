/*
 * Converts LiquidPreferencesObject to and from a JSON object with the keys type, visible and
 * hydrationImpact. While reading, a bit mask records which keys appeared. When all three appeared,
 * the plain constructor is called. Otherwise a reflective constructor that takes the mask lets the
 * class fill the absent properties with their declared defaults. Writing always emits all three
 * keys.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LiquidPreferencesObject].
 */
@Suppress("unused")
public class LiquidPreferencesObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiquidPreferencesObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "visible",
      "hydrationImpact")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visible")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "hydrationImpact")

  /**
   * Caches the reflective constructor, which is looked up on the first read that misses a key.
   * Volatile makes the stored reference visible to other threads, and concurrent first reads may
   * each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<LiquidPreferencesObject>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LiquidPreferencesObject").append(')') }

  override fun fromJson(reader: JsonReader): LiquidPreferencesObject {
    var type: String? = null
    var visible: Boolean? = null
    var hydrationImpact: Float? = null
    // All bits start set, and each key read clears its bit: 0x1 for type, 0x2 for visible and 0x4
    // for hydrationImpact. For example, JSON with only type leaves -1 and ~1, which is 0xFFFFFFFE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 .inv())
        }
        1 -> {
          visible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x2 .inv())
        }
        2 -> {
          hydrationImpact = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0x4 .inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means the three low bits are all cleared, so every key was present and no default
    // is needed.
    if (mask0 == 0xfffffff8.toInt()) {
      return LiquidPreferencesObject(
          type = type,
          visible = visible,
          hydrationImpact = hydrationImpact
      )
    } else {
      // The parameters are the three properties, an int mask and a marker. Each bit still set in
      // the mask makes that property take its default.
      val localConstructor: Constructor<LiquidPreferencesObject> =
          this.constructorRef ?: LiquidPreferencesObject::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          visible,
          hydrationImpact,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiquidPreferencesObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("visible")
    nullableBooleanAdapter.toJson(writer, value_.visible)
    writer.name("hydrationImpact")
    nullableFloatAdapter.toJson(writer, value_.hydrationImpact)
    writer.endObject()
  }
}
