/*
 * Converts FrameGroup to and from JSON, handing each field to a Moshi adapter for its type,
 * including a nested List<Frame> adapter. fromJson gathers values into local nullables and uses a
 * bit mask to track whether the optional name key appeared. If it did, the constructor is called
 * directly. If it did not, a cached reflective call to the synthetic defaults constructor lets
 * Kotlin apply the default for name. The six other keys are required and throw if absent or null.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FrameGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FrameGroup>() {
  /**
   * This order sets the selectName indices 0 to 6 used in fromJson, so reordering it without
   * changing the branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "numFrames", "isCustom",
      "numColors", "colorMap", "frames", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCustom")

  /**
   * Map values use the boxed Integer type because generic type arguments cannot be primitives.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Int::class.javaObjectType), emptySet(), "colorMap")

  private val listOfFrameAdapter: JsonAdapter<List<Frame>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Frame::class.java), emptySet(), "frames")

  /**
   * Unlike the other adapters, this one accepts a JSON null and stores it as a null name.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The constructor is looked up on first need and then cached. Concurrent first calls may each
   * look it up, which is harmless because they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FrameGroup>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append("(FrameGroup)")
     }

  override fun fromJson(reader: JsonReader): FrameGroup {
    var id: Int? = null
    var numFrames: Int? = null
    var isCustom: Boolean? = null
    var numColors: Int? = null
    var colorMap: Map<String, Int>? = null
    var frames: List<Frame>? = null
    var name: String? = null
    // A set bit 6 means name still needs its default, and starting at -1 marks every defaultable
    // parameter as unset.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> numFrames = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numFrames",
            "numFrames", reader)
        2 -> isCustom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCustom",
            "isCustom", reader)
        3 -> numColors = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numColors",
            "numColors", reader)
        4 -> colorMap = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorMap",
            "colorMap", reader)
        5 -> frames = listOfFrameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frames",
            "frames", reader)
        6 -> {
          // An explicit JSON null is kept as null here, which differs from the default used when
          // the key is absent.
          name = nullableStringAdapter.fromJson(reader)
          // Clear bit 6: "name" was present, so its default is not used
          mask0 = 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with name present, -1 (0xFFFFFFFF) minus bit 6 (64) gives 0xFFFFFFBF, so this
    // branch runs. Without name the mask stays -1 and the reflective branch runs.
    return if (mask0 == 0xffffffbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FrameGroup(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          numFrames = numFrames ?: throw Util.missingProperty("numFrames", "numFrames", reader),
          isCustom = isCustom ?: throw Util.missingProperty("isCustom", "isCustom", reader),
          numColors = numColors ?: throw Util.missingProperty("numColors", "numColors", reader),
          colorMap = colorMap ?: throw Util.missingProperty("colorMap", "colorMap", reader),
          frames = frames ?: throw Util.missingProperty("frames", "frames", reader),
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<FrameGroup> = this.constructorRef ?:
          FrameGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Map::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter list: the seven fields, then the mask telling
      // which defaults to apply, then null for the marker slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          numFrames ?: throw Util.missingProperty("numFrames", "numFrames", reader),
          isCustom ?: throw Util.missingProperty("isCustom", "isCustom", reader),
          numColors ?: throw Util.missingProperty("numColors", "numColors", reader),
          colorMap ?: throw Util.missingProperty("colorMap", "colorMap", reader),
          frames ?: throw Util.missingProperty("frames", "frames", reader),
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FrameGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("numFrames")
    intAdapter.toJson(writer, value_.numFrames)
    writer.name("isCustom")
    booleanAdapter.toJson(writer, value_.isCustom)
    writer.name("numColors")
    intAdapter.toJson(writer, value_.numColors)
    writer.name("colorMap")
    mapOfStringIntAdapter.toJson(writer, value_.colorMap)
    writer.name("frames")
    listOfFrameAdapter.toJson(writer, value_.frames)
    writer.name("name")
    // With Moshi's default of not serializing nulls, a null name drops the whole name pair from
    // the output.
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
