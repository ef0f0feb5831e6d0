/*
 * Reads and writes UserConstraint as a JSON object keyed __type, className and objectId, all
 * through one shared String adapter. fromJson accepts keys in any order, skips unknown ones and
 * records in mask0 which defaulted fields appeared. When both defaulted fields appeared it calls
 * the primary constructor. Otherwise it looks up the synthetic defaults constructor by reflection
 * once and caches it. toJson writes all three keys and throws on a null value.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [UserConstraint], the pointer that names a _User by its objectId.
 */
class UserConstraintJsonAdapter(moshi: Moshi) : JsonAdapter<UserConstraint>() {
  /**
   * Index order here is what selectName returns, so the when branches in fromJson must keep the
   * same positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__type",
      "className",
      "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Cached reflective constructor; volatile so one thread's lookup is seen by others, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserConstraint>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserConstraint)"

  override fun fromJson(reader: JsonReader): UserConstraint {
    // All bits start set; reading __type clears bit 0 and className clears bit 1, so with both
    // present the mask is -1 & ~1 & ~2 = -4.
    var mask0 = -1

    var type: String? = null
    var className: String? = null
    var objectId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "__type",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
              "className",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both defaulted fields were read, so the plain constructor takes them directly;
    // objectId has no default, so its absence throws a missing-property error on either path.
    if (mask0 == -4) {
      return UserConstraint(
          type = type as String,
          className = className as String,
          objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader)
      )
    } else {
      // Bits still set in mask0 tell the synthetic constructor which arguments to replace; for
      // example, reading only objectId leaves -1, so type becomes Pointer and className _User.
      val localConstructor = constructorRef ?: UserConstraint::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          type,
          className,
          objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserConstraint?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }
}
