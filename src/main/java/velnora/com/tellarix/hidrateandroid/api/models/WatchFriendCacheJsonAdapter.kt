/*
 * Converts a WatchFriendCache to and from a JSON object with the keys user, isWatching and time,
 * each handled by a Moshi adapter fetched once in the constructor. Reading accepts keys in any
 * order, skips unknown ones and requires all three to be present and non-null. Writing emits all
 * three in a fixed order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchFriendCacheJsonAdapter(moshi: Moshi) : JsonAdapter<WatchFriendCache>() {

    /**
     * The index order here is what the branches in fromJson match: 0 is user, 1 is isWatching and
     * 2 is time.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "isWatching", "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "user")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isWatching")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "time")

    /**
     * The capacity of 38 is the exact output length: 21 prefix characters, 16 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WatchFriendCache").append(')')
    }

    override fun fromJson(reader: JsonReader): WatchFriendCache {
        reader.beginObject()
        var user: String? = null
        var isWatching: Boolean? = null
        var time: Long? = null
        // If a key appears twice, its last value wins, because each branch simply reassigns the
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("user", "user", reader)
                1 -> isWatching = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isWatching", "isWatching", reader)
                2 -> time = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("time", "time", reader)
                -1 -> {
                    // selectName returned -1 for a key not in options, so both the name and its
                    // value are consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key given as explicit JSON null has already failed with unexpectedNull. A key that was
        // never seen fails here with missingProperty.
        return WatchFriendCache(
                user = user ?: throw Util.missingProperty("user", "user", reader),
                isWatching = isWatching ?: throw Util.missingProperty("isWatching", "isWatching", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchFriendCache?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value.user)
        writer.name("isWatching")
        booleanAdapter.toJson(writer, value.isWatching)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
