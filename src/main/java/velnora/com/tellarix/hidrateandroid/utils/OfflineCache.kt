/*
 * Keeps the last server responses as JSON strings in SharedPreferences, so screens can show data
 * while offline. Each cache type has its own preferences file, and the file's name is also the key
 * for its JSON. Setters serialize with Moshi and save with apply. Getters return null when the
 * context is null, the key is absent, or parsing gives null. The friend caches also save a
 * millisecond timestamp under "<name>_timestamp" in the same file, which the timestamp helpers at
 * the end read back. Glow patterns are merged by objectId rather than replaced.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import com.tellarix.networking.models.SoundsResponse
import com.tellarix.networking.models.awards.AwardsResponse
import com.tellarix.networking.models.challenges.allChallenges.JoinableChallengesResponse
import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.tellarix.networking.models.group.GetMyGroupResponse
import com.tellarix.networking.models.social.GetFriendDetailsResult
import com.tellarix.networking.models.social.GetFriendsListResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import timber.log.Timber
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

object OfflineCache {
    /**
     * Each constant is both a preferences file name and the key of its JSON entry inside that
     * file.
     */
    private const val GroupsCache = "groups-cache"
    private const val TrophyCache = "trophy-cache"
    private const val FriendListCache = "friend-list-cache"
    private const val FriendDetailsCache = "friend-details-cache"
    private const val ChallengesCache = "challenge-cache"
    private const val SoundsCache = "sounds-cache"

    /**
     * A public key string for callers to pass to the timestamp helpers below. No method in this
     * object reads it itself.
     */
    const val GlowPatternsTime = "glow_patterns"

    /**
     * This Moshi has no Date adapter, so the getter below must also use a plain Moshi for the JSON
     * to read back the same way.
     */
    fun setFriendsListCache(context: Context?, getMyFriendsResponse: GetFriendsListResult) {
        if (context == null) return
        val settings = context.getSharedPreferences(FriendListCache, Context.MODE_PRIVATE)
        val editor = settings.edit()

        val moshi = Moshi.Builder().build()

        val jsonAdapter = moshi.adapter(GetFriendsListResult::class.java)
        val json = jsonAdapter.toJson(getMyFriendsResponse)

        editor.putString(FriendListCache, json)
        editor.apply()
        // The timestamp goes into the same file under "friend-list-cache_timestamp", written by a
        // second editor after the JSON.
        setCachedTime(context, FriendListCache)
    }

    fun getFriendsListCache(context: Context?): GetFriendsListResult? {
        if (context == null) return null
        val sharedPreferences = context.getSharedPreferences(FriendListCache, Context.MODE_PRIVATE)
        // The contains check separates "never cached" from a stored value. Both cases end in null
        // if the stored JSON cannot be used.
        if (sharedPreferences.contains(FriendListCache)) {
            val json = sharedPreferences.getString(FriendListCache, "")
            try {
                val moshi: Moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<GetFriendsListResult> =
                    moshi.adapter(GetFriendsListResult::class.java)
                val getMyFriendsResponse = jsonAdapter.fromJson(json!!)
                if (getMyFriendsResponse != null) return getMyFriendsResponse
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun setFriendDetailsCache(context: Context?, getFriendDetailsResult: GetFriendDetailsResult) {
        if (context == null) return
        // Unlike the other setters, any failure while serializing or saving is logged and
        // swallowed, so the caller never sees an exception.
        try {
            val settings = context.getSharedPreferences(FriendDetailsCache, Context.MODE_PRIVATE)
            val editor = settings.edit()

            val moshi: Moshi = Moshi.Builder().build()

            val jsonAdapter: JsonAdapter<GetFriendDetailsResult> = moshi.adapter(
                GetFriendDetailsResult::class.java
            )
            val json = jsonAdapter.toJson(getFriendDetailsResult)

            editor.putString(FriendDetailsCache, json)
            editor.apply()
            // The friend-details entry gets a timestamp just like the friends list does.
            setCachedTime(context, FriendDetailsCache)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reads back what setFriendDetailsCache wrote, with the same plain Moshi setup and the same
     * null-on-failure result.
     */
    fun getFriendDetailsCache(context: Context?): GetFriendDetailsResult? {
        if (context == null) return null
        val sharedPreferences = context.getSharedPreferences(
            FriendDetailsCache,
            Context.MODE_PRIVATE
        )
        if (sharedPreferences.contains(FriendDetailsCache)) {
            val json = sharedPreferences.getString(FriendDetailsCache, "")
            try {
                val moshi: Moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<GetFriendDetailsResult> = moshi.adapter(
                    GetFriendDetailsResult::class.java
                )
                val getMyGroupResponse = jsonAdapter.fromJson(json!!)
                if (getMyGroupResponse != null) return getMyGroupResponse
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun setChallengesCache(
        context: Context?,
        joinableChallengesResponse: JoinableChallengesResponse
    ) {
        if (context == null) return
        val settings = context.getSharedPreferences(ChallengesCache, Context.MODE_PRIVATE)
        val editor = settings.edit()

        // Date fields are written as RFC 3339 strings. The getter must register the same adapter
        // to parse them back. This setter saves no timestamp.
        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

        val jsonAdapter: JsonAdapter<JoinableChallengesResponse> = moshi.adapter(
            JoinableChallengesResponse::class.java
        )
        val json = jsonAdapter.toJson(joinableChallengesResponse)

        editor.putString(ChallengesCache, json)
        editor.apply()
    }

    /**
     * Uses the same Date adapter as setChallengesCache, so the stored dates read back as the same
     * values.
     */
    fun getChallengesCache(context: Context?): JoinableChallengesResponse? {
        if (context == null) return null
        val sharedPreferences = context.getSharedPreferences(ChallengesCache, Context.MODE_PRIVATE)
        if (sharedPreferences.contains(ChallengesCache)) {
            val json = sharedPreferences.getString(ChallengesCache, "")
            try {
                val moshi: Moshi = Moshi.Builder()
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .build()
                val jsonAdapter: JsonAdapter<JoinableChallengesResponse> = moshi.adapter(
                    JoinableChallengesResponse::class.java
                )
                val joinableChallengesResponse = jsonAdapter.fromJson(json!!)
                if (joinableChallengesResponse != null) return joinableChallengesResponse
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * This works the same way as the challenges cache: the Date adapter is registered and no
     * timestamp is saved.
     */
    fun setTrophyCache(context: Context?, awardsResponse: AwardsResponse) {
        if (context == null) return
        val settings = context.getSharedPreferences(TrophyCache, Context.MODE_PRIVATE)
        val editor = settings.edit()

        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

        val jsonAdapter: JsonAdapter<AwardsResponse> = moshi.adapter(
            AwardsResponse::class.java
        )
        val json = jsonAdapter.toJson(awardsResponse)

        editor.putString(TrophyCache, json)
        editor.apply()
    }

    /**
     * Reads with the same Date adapter that setTrophyCache used.
     */
    fun getTrophyCache(context: Context?): AwardsResponse? {
        if (context == null) return null
        val sharedPreferences = context.getSharedPreferences(TrophyCache, Context.MODE_PRIVATE)
        if (sharedPreferences.contains(TrophyCache)) {
            val json = sharedPreferences.getString(TrophyCache, "")
            try {
                val moshi: Moshi = Moshi.Builder()
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .build()
                val jsonAdapter: JsonAdapter<AwardsResponse> = moshi.adapter(
                    AwardsResponse::class.java
                )
                val awardsResponse = jsonAdapter.fromJson(json!!)
                if (awardsResponse != null) return awardsResponse
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * This follows the challenges pattern: the Date adapter is registered and no timestamp is
     * saved.
     */
    fun setGroupsCache(context: Context?, groupsResponse: GetMyGroupResponse) {
        if (context == null) return
        val settings = context.getSharedPreferences(GroupsCache, Context.MODE_PRIVATE)
        val editor = settings.edit()

        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

        val jsonAdapter: JsonAdapter<GetMyGroupResponse> = moshi.adapter(
            GetMyGroupResponse::class.java
        )
        val json = jsonAdapter.toJson(groupsResponse)

        editor.putString(GroupsCache, json)
        editor.apply()
    }

    /**
     * Reads with the same Date adapter that setGroupsCache used.
     */
    fun getGroupsCache(context: Context?): GetMyGroupResponse? {
        if (context == null) return null
        val sharedPreferences = context.getSharedPreferences(GroupsCache, Context.MODE_PRIVATE)
        if (sharedPreferences.contains(GroupsCache)) {
            val json = sharedPreferences.getString(GroupsCache, "")
            try {
                val moshi: Moshi = Moshi.Builder()
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .build()
                val jsonAdapter: JsonAdapter<GetMyGroupResponse> = moshi.adapter(
                    GetMyGroupResponse::class.java
                )
                val getMyGroupResponse = jsonAdapter.fromJson(json!!)
                if (getMyGroupResponse != null) return getMyGroupResponse
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * This follows the challenges pattern: the Date adapter is registered and no timestamp is
     * saved.
     */
    fun setSoundsCache(context: Context?, soundsResponse: SoundsResponse) {
        if (context == null) {
            return
        }

        val settings = context.getSharedPreferences(SoundsCache, Context.MODE_PRIVATE)
        val editor = settings.edit()

        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

        val jsonAdapter: JsonAdapter<SoundsResponse> = moshi.adapter(
            SoundsResponse::class.java
        )
        val json = jsonAdapter.toJson(soundsResponse)

        editor.putString(SoundsCache, json)
        editor.apply()
    }

    /**
     * Reads with the same Date adapter that setSoundsCache used.
     */
    fun getSoundsCache(context: Context?): SoundsResponse? {
        if (context == null) {
            return null
        }

        val sharedPreferences = context.getSharedPreferences(SoundsCache, Context.MODE_PRIVATE)
        if (sharedPreferences.contains(SoundsCache)) {
            val json = sharedPreferences.getString(SoundsCache, "")
            try {
                val moshi: Moshi = Moshi.Builder()
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .build()
                val jsonAdapter: JsonAdapter<SoundsResponse> = moshi.adapter(
                    SoundsResponse::class.java
                )
                val soundsResponse = jsonAdapter.fromJson(json!!)
                if (soundsResponse != null) return soundsResponse
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns the stored merged JSON as raw text, not parsed. Both "nothing stored" and a null
     * context give "".
     */
    fun getGlowPatterns(context: Context?): String {
        if (context == null) return ""
        val sharedPreferences = context.getSharedPreferences("glowPatterns", Context.MODE_PRIVATE)
        if (sharedPreferences != null && sharedPreferences.contains("glowPatterns")) {
            val patterns = sharedPreferences.getString("glowPatterns", "")
            return patterns ?: ""
        }
        return ""
    }

    /**
     * Sets the glow patterns in the cache by filtering out duplicates based on the pattern's id.
     */
    fun setGlowPatterns(context: Context?, newResponseJson: String?) {
        if (context == null || newResponseJson == null) return

        val sharedPreferences = context.getSharedPreferences("glowPatterns", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(GlowPatternResponse::class.java)

        try {
            // The incoming JSON must parse as a whole GlowPatternResponse. A null parse result
            // leaves the stored value unchanged.
            val newResponse = adapter.fromJson(newResponseJson)
            if (newResponse != null) {
                val newPatterns = newResponse.result

                val existingJson = sharedPreferences.getString("glowPatterns", null)
                // With no earlier entry, the merge starts from an empty list, so the first call
                // simply saves the new patterns.
                val existingResponse = existingJson?.let { adapter.fromJson(it) }
                    ?: GlowPatternResponse(result = emptyList())

                // Keys are objectIds, and a later pattern replaces an earlier one with the same
                // id. The map keeps insertion order. For example, existing [A1, B1] plus new [B2,
                // C1] gives [A1, B2, C1]: B keeps its place but takes the new value.
                val combinedMap = existingResponse.result.associateBy { it.objectId }.toMutableMap()
                newPatterns.forEach { newPattern ->
                    combinedMap[newPattern.objectId] = newPattern
                }

                val filteredPatterns = combinedMap.values.toList()
                val combinedResponse = GlowPatternResponse(result = filteredPatterns)
                val combinedResponseJson = adapter.toJson(combinedResponse)

                editor.putString("glowPatterns", combinedResponseJson)
                editor.apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the current epoch milliseconds under "<key>_timestamp" in the preferences file named
     * key. For example, "friend-list-cache" becomes "friend-list-cache_timestamp".
     */
    fun setCachedTime(context: Context?, key: String) {
        if (context == null) return

        val settings = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putLong("${key}_timestamp", Instant.now().toEpochMilli())
        editor.apply()
    }
    /**
     * A null context gives the current time. A missing timestamp is first set to now and then
     * returned, so later calls keep reporting that first-seen time.
     */
    fun getCachedTime(context: Context?, key: String): Long {
        if (context == null) return Instant.now().toEpochMilli()

        val settings = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        if (!settings.contains("${key}_timestamp")) {
            val editor = settings.edit()
            editor.putLong("${key}_timestamp", Instant.now().toEpochMilli())
            editor.apply()
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        return settings.getLong("${key}_timestamp", Instant.now().toEpochMilli())
    }

    /**
     * Uses the same key format as setCachedTime, but a missing value is not written. It falls back
     * to the start of 2000 instead, which reads as very old.
     */
    fun getCachedInfoDate(context: Context?, key: String): Long {
        if (context == null) return startOfYear2000()

        val settings = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        return settings.getLong("${key}_timestamp", startOfYear2000())
    }
    fun setCachedInfoDate(context: Context?, key: String) {
        if (context == null) return

        val settings = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val editor = settings.edit()
        // Gives the same epoch-millisecond value that Instant.now().toEpochMilli() gives in
        // setCachedTime.
        editor.putLong("${key}_timestamp", System.currentTimeMillis())
        editor.apply()
    }


    /**
     * Returns local midnight of 1 January 2000 in epoch milliseconds. That is 946684800000 in UTC,
     * and 7200000 less in a UTC+2 zone.
     */
    private fun startOfYear2000(): Long {
        val zoneId = ZoneId.systemDefault() // Ensure the correct time zone is used
        val localDate = LocalDate.of(2000, 1, 1)
        return localDate.atStartOfDay(zoneId).toInstant().toEpochMilli()
    }

    private fun currentTimeMillis(): Long {
        return Instant.now().toEpochMilli()
    }
}
