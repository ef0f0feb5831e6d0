/*
 * Converts UserSettingsRequestObject to and from JSON with Moshi, handing each field to a nested
 * adapter taken from the Moshi instance at construction. Reading accepts keys in any order, skips
 * unknown ones and keeps the last value of a repeated key, then builds the object. A bitmask
 * records whether the defaulted user field appeared, which decides between a direct constructor
 * call and a reflective one. Writing emits the three keys in a fixed order through the same nested
 * adapters.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSettingsRequestObjectJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsRequestObject>() {
  /**
   * The index order here must match the branches in fromJson: selectName returns 0 for user, 1 for
   * liquidPreferences, 2 for quickAddPreferences and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "liquidPreferences", "quickAddPreferences")

  private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
      moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")

  private val liquidPreferencesRequestObjectAdapter: JsonAdapter<LiquidPreferencesRequestObject> =
      moshi.adapter(LiquidPreferencesRequestObject::class.java, emptySet(), "liquidPreferences")

  private val quickAddPreferencesRequestObjectAdapter: JsonAdapter<QuickAddPreferencesRequestObject> =
      moshi.adapter(QuickAddPreferencesRequestObject::class.java, emptySet(), "quickAddPreferences")

  @Volatile
  private var constructorRef: Constructor<UserSettingsRequestObject>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UserSettingsRequestObject").append(')') }

  override fun fromJson(reader: JsonReader): UserSettingsRequestObject {
    var user: ParsePointerObject? = null
    var liquidPreferences: LiquidPreferencesRequestObject? = null
    var quickAddPreferences: QuickAddPreferencesRequestObject? = null
    // Bit 0 set means user was absent and should take its default; -1 starts with every bit set,
    // so reading user clears bit 0 and leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // user
          user = nullableParsePointerObjectAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // provided and is passed through rather than defaulted.
          mask0 = mask0 and 0x00000001.inv()
        }
        // A JSON null for either preference throws unexpectedNull here, which is distinct from the
        // missingProperty error thrown later when the key never appears.
        1 -> {
          // liquidPreferences
          liquidPreferences = liquidPreferencesRequestObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liquidPreferences",
              "liquidPreferences", reader)
        }
        2 -> {
          // quickAddPreferences
          quickAddPreferences = quickAddPreferencesRequestObjectAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("quickAddPreferences", "quickAddPreferences", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only liquidPreferences and quickAddPreferences leaves mask0 at -1
    // and takes the reflective branch, while adding user makes it 0xfffffffe and uses the direct
    // call.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserSettingsRequestObject(
          user = user,
          liquidPreferences = liquidPreferences ?: throw Util.missingProperty("liquidPreferences",
              "liquidPreferences", reader),
          quickAddPreferences = quickAddPreferences ?: throw Util.missingProperty("quickAddPreferences",
              "quickAddPreferences", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserSettingsRequestObject> = this.constructorRef ?:
          UserSettingsRequestObject::class.java.getDeclaredConstructor(ParsePointerObject::class.java,
          LiquidPreferencesRequestObject::class.java, QuickAddPreferencesRequestObject::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the synthetic constructor which parameters to replace with their defaults,
      // and the trailing null fills the marker parameter; missing required preferences still throw
      // before the call.
      return localConstructor.newInstance(
          user,
          liquidPreferences ?: throw Util.missingProperty("liquidPreferences", "liquidPreferences", reader),
          quickAddPreferences ?: throw Util.missingProperty("quickAddPreferences", "quickAddPreferences", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null object throws here instead of being written as JSON null, so callers needing nullable
   * output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserSettingsRequestObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableParsePointerObjectAdapter.toJson(writer, value_.user)
    writer.name("liquidPreferences")
    liquidPreferencesRequestObjectAdapter.toJson(writer, value_.liquidPreferences)
    writer.name("quickAddPreferences")
    quickAddPreferencesRequestObjectAdapter.toJson(writer, value_.quickAddPreferences)
    writer.endObject()
  }
}
