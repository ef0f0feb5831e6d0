/*
 * Converts BottlesViewModel.SoundCache to and from a JSON object with "volume" and "soundId" keys
 * through Moshi. fromJson reads each known key into a local, records which keys it saw in a
 * bitmask, and then builds the object. When both keys were seen it calls the constructor directly;
 * otherwise it calls a reflective constructor so that missing fields take their defaults. toJson
 * always writes both fields in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BottlesViewModel_SoundCacheJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BottlesViewModel.SoundCache>() {
  /**
   * The index of each name here is what selectName returns: 0 for volume, 1 for soundId, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("volume", "soundId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "volume")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "soundId")

  @Volatile
  private var constructorRef: Constructor<BottlesViewModel.SoundCache>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(BottlesViewModel.SoundCache)"

  public override fun fromJson(reader: JsonReader): BottlesViewModel.SoundCache {
    var result0: BottlesViewModel.SoundCache? = null
    // Every bit starts set. Reading volume clears bit 0 and reading soundId clears bit 1, so a
    // mask of 0xfffffffc means both keys were read.
    var mask0 = -1
    var volume1 = 0
    var soundId1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to a default. Only an absent
          // key leaves its bit set.
          volume1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volume", "volume",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          soundId1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("soundId",
              "soundId", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only "volume" present the mask is -2 (0xfffffffe), which does not match, so
    // the reflective branch runs.
    result0 = if (mask0 == 0xfffffffc.toInt()) {
      BottlesViewModel.SoundCache(
          volume = volume1,
          soundId = soundId1!!
      )
    } else {
      // The constructor is looked up once and kept in constructorRef. The extra Int parameter
      // takes the mask, which tells the constructor which arguments to replace with their
      // defaults, and the trailing null fills the marker slot.
      val localConstructor = constructorRef ?:
          BottlesViewModel.SoundCache::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
          volume1,
          soundId1,
          mask0,
          null
      )
    }
    return result0!!
  }

  public override fun toJson(writer: JsonWriter, value_: BottlesViewModel.SoundCache?) {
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
}
