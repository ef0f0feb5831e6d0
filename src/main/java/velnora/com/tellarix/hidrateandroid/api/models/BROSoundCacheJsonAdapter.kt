/*
 * Reads and writes BROSoundCache as a JSON object with keys volume and soundId. Explicit nulls are
 * rejected, unknown keys are skipped, and missing keys fall back to the class defaults.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BROSoundCacheJsonAdapter(moshi: Moshi) : JsonAdapter<BROSoundCache>() {

  private val options: JsonReader.Options = JsonReader.Options.of("volume", "soundId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "volume")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "soundId")

  override fun toString(): String = "GeneratedJsonAdapter(${"BROSoundCache"})"

  override fun fromJson(reader: JsonReader): BROSoundCache {
    var volume: Int? = 0
    var soundId: String? = null
    // Each bit stays set while its parameter is still absent: bit 0 for volume, bit 1 for soundId.
    // The branches below clear these bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          volume = intAdapter.fromJson(reader)
          if (volume == null) {
            throw Util.unexpectedNull("volume", "volume", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          soundId = stringAdapter.fromJson(reader)
          if (soundId == null) {
            throw Util.unexpectedNull("soundId", "soundId", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits gives 0xfffffffc. If only volume was read, mask0 is 0xfffffffe with bit 1
    // still set, and the reflective path passes that mask so the constructor uses the default
    // soundId.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BROSoundCache(volume!!, soundId!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BROSoundCache> = this.constructorRef ?:
          BROSoundCache::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(volume, soundId, mask0, null)
    }
  }

  /**
   * A null value throws instead of producing JSON null, and both fields are always written.
   */
  override fun toJson(writer: JsonWriter, value_: BROSoundCache?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("volume")
    intAdapter.toJson(writer, value_.volume)
    writer.name("soundId")
    stringAdapter.toJson(writer, value_.soundId)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<BROSoundCache>? = null
}
