/*
 * Converts HydrationScoreRequestObject to and from a JSON object with two keys, passing each value
 * to a nullable adapter taken from the Moshi instance at construction. Reading walks the object's
 * names once. An absent key leaves its property null, and an unknown key is skipped. Writing
 * always emits both keys, even when a value is null.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [HydrationScoreRequestObject].
 */
@Suppress("unused")
public class HydrationScoreRequestObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<HydrationScoreRequestObject>() {
  /**
   * The key order fixes the indices that selectName returns: 0 for hydrationScore and 1 for
   * contributors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hydrationScore", "contributors")

  /**
   * javaObjectType asks for the boxed Float, so a JSON null can be read and written.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "hydrationScore")

  private val nullableHydrationScoreContributorsRequestObjectAdapter:
      JsonAdapter<HydrationScoreContributorsRequestObject?> =
      moshi.adapter(HydrationScoreContributorsRequestObject::class.java, emptySet(),
      "contributors")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HydrationScoreRequestObject").append(')') }

  override fun fromJson(reader: JsonReader): HydrationScoreRequestObject {
    var hydrationScore: Float? = null
    var contributors: HydrationScoreContributorsRequestObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hydrationScore = nullableFloatAdapter.fromJson(reader)
        1 -> contributors = nullableHydrationScoreContributorsRequestObjectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value pending; skipValue consumes it so that hasNext then
          // sees the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HydrationScoreRequestObject(
        hydrationScore = hydrationScore,
        contributors = contributors
    )
  }

  override fun toJson(writer: JsonWriter, value_: HydrationScoreRequestObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hydrationScore")
    nullableFloatAdapter.toJson(writer, value_.hydrationScore)
    writer.name("contributors")
    nullableHydrationScoreContributorsRequestObjectAdapter.toJson(writer, value_.contributors)
    writer.endObject()
  }
}
