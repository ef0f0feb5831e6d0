package velnora.com.tellarix.hidrateandroid.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.squareup.moshi.Moshi

/**
 * Parse ties this subclass to the server-side "UserMessageQueue" class through this name.
 */
@ParseClassName("UserMessageQueue")
public class UserMessageQueue : ParseObject() {
    companion object {
        @JvmField
        val KEY_USER_MESSAGE_QUEUE = "userMessageQueue"
    }

    public fun getUserMessageQueueResults(): UserMessageQueueData? {
        return getUserMessageQueueObject()
    }

    public fun setUserMessageQueueResults(userMessageLog: UserMessageQueueData?) {
        return setUserMessageQueueObject(userMessageLog)
    }

    private fun getUserMessageQueueObject(): UserMessageQueueData? {
        var userMessageQueue: UserMessageQueueData? = null
        // Any parse or cast failure is printed and swallowed, so callers get null instead of an
        // exception. A missing key parses the literal "null", giving a null message map.
        try {
            userMessageQueue = UserMessageQueueData(
                    objectId,
                    Moshi.Builder().build().adapter(Map::class.java).fromJson(getJSONObject(KEY_USER_MESSAGE_QUEUE)
                            ?.toString() ?: "null") as Map<String, UserMessage>?
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userMessageQueue
    }

    private fun setUserMessageQueueObject(userMessageQueue: UserMessageQueueData?) {
        try {
            // A null argument leaves the stored field unchanged. The value is stored as a JSON
            // string, not a nested object.
            if(userMessageQueue != null) {
                put(KEY_USER_MESSAGE_QUEUE,
                        Moshi.Builder()
                                .build().adapter(UserMessageQueueData::class.java).toJson(userMessageQueue)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
