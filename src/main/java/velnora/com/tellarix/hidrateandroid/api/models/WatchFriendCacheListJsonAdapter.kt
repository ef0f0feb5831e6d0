/*
 * Converts a WatchFriendCacheList to and from a JSON object whose only known key is cache, passing
 * the array to a Moshi adapter for a list of WatchFriendCache. Unlike the single-entry reader,
 * nothing here is required: a missing or null cache yields a null list, and other keys are
 * skipped.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WatchFriendCacheListJsonAdapter(moshi: Moshi) : JsonAdapter<WatchFriendCacheList>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("cache")

    /**
     * newParameterizedType builds the List<WatchFriendCache> type, so Moshi supplies an adapter
     * that also knows the element type.
     */
    private val listAdapter: JsonAdapter<List<WatchFriendCache>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WatchFriendCache::class.java),
                emptySet(), "cache")

    /**
     * 42 = 21 prefix characters + 20 for WatchFriendCacheList + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WatchFriendCacheList").append(')')
    }

    override fun fromJson(reader: JsonReader): WatchFriendCacheList {
        reader.beginObject()
        var cache: List<WatchFriendCache>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cache = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatchFriendCacheList(
                cache = cache
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchFriendCacheList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cache")
        listAdapter.toJson(writer, value.cache)
        writer.endObject()
    }
}
