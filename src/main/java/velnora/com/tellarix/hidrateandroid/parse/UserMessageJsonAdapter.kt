/*
 * Converts UserMessage to and from a JSON object with nine named keys, using String, Boolean and
 * Float adapters obtained from Moshi. fromJson reads keys in any order, skips unknown ones and
 * tracks in mask0 which defaulted properties appeared. If all eight appeared it calls the primary
 * constructor. Otherwise it calls the synthetic defaults constructor, found by reflection once and
 * cached in constructorRef. toJson writes every key in a fixed order and throws on a null value.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UserMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "body", "imageUrl",
      "action", "actionPayload", "dismissible", "priority", "expiration")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "dismissible")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "priority")

  @Volatile
  private var constructorRef: Constructor<UserMessage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserMessage)"

  override fun fromJson(reader: JsonReader): UserMessage {
    // Bits 1 to 8 stand for title through expiration; id has no default, so bit 0 is never
    // cleared. Reading all eight clears 2+4+...+256 = 510, leaving -1 - 510 = -511.
    var mask0 = -1
    // Placeholder only; if the key is absent its bit stays set, and the defaults constructor
    // substitutes true in place of this false.
    var dismissible: Boolean? = false

    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var body: String? = null
    var imageUrl: String? = null
    var action: String? = null
    var actionPayload: String? = null
    var priority: Float? = null
    var expiration: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so a missing id stays null and no mask bit changes.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          actionPayload = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          dismissible = booleanAdapter.fromJson(reader)
          // A JSON null is rejected here, unlike the nullable fields, because dismissible is a
          // non-null Boolean.
          if (dismissible == null) {
            throw Util.unexpectedNull("dismissible", "dismissible", reader)
          }
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          // An explicit JSON null still clears the bit, so priority ends up null rather than the
          // 1.0 default.
          priority = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          expiration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -511 means every defaulted key was present; dismissible is non-null here because reading key
    // 6 either set it or threw.
    if (mask0 == -511) {
      return UserMessage(
          id = id,
          title = title,
          body = body,
          imageUrl = imageUrl,
          action = action,
          actionPayload = actionPayload,
          dismissible = dismissible!!,
          priority = priority,
          expiration = expiration
      )
    } else {
      // Parameter list mirrors the nine properties plus the int mask and the marker, matching the
      // constructor Kotlin emits for default arguments; any change to property types or order must
      // be repeated here.
      val localConstructor = constructorRef ?: UserMessage::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Float::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: input with only id and title clears bit 1, giving mask -3, so body through
      // expiration take their defaults, including dismissible true and priority 1.0.
      return localConstructor.newInstance(
          id,
          title,
          body,
          imageUrl,
          action,
          actionPayload,
          dismissible,
          priority,
          expiration,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserMessage?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("actionPayload")
    nullableStringAdapter.toJson(writer, value_.actionPayload)
    writer.name("dismissible")
    booleanAdapter.toJson(writer, value_.dismissible)
    writer.name("priority")
    nullableFloatAdapter.toJson(writer, value_.priority)
    writer.name("expiration")
    nullableStringAdapter.toJson(writer, value_.expiration)
    writer.endObject()
  }
}
