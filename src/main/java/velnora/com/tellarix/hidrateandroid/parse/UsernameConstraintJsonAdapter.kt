/*
 * Reads and writes UsernameConstraint as a JSON object with keys __type, className and username, all
 * through one shared String adapter. fromJson collects each field into a nullable local and
 * records in a bitmask which defaulted fields appeared. If both appeared, it calls the plain
 * constructor; otherwise it calls the defaults constructor, which is looked up by reflection once
 * and then cached. toJson always writes all three keys, including values that equal their
 * defaults.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class UsernameConstraintJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsernameConstraint>() {
  /**
   * The key order here fixes the indexes selectName returns: 0 is __type, 1 is className and 2 is
   * username.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__type", "className",
      "username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<UsernameConstraint>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UsernameConstraint)"

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UsernameConstraint {
    var type: String? = null
    var className: String? = null
    var username: String? = null
    // A set bit means "use the default": bit 0 for type and bit 1 for className. For example, JSON
    // with only className and username clears bit 1, giving 0xfffffffd, so type becomes Pointer.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "__type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
              "className", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // username has no default, so it takes no mask bit. An explicit null throws here, and an
        // absent key throws after the loop.
        2 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UsernameConstraint(
          type = type!!,
          className = className!!,
          username = username ?: throw Util.missingProperty("username", "username", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UsernameConstraint> = this.constructorRef ?:
          UsernameConstraint::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Later calls reuse this cached constructor instead of looking it up again.
          this.constructorRef = it
        }
      localConstructor.newInstance(
          type,
          className,
          username ?: throw Util.missingProperty("username", "username", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UsernameConstraint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
