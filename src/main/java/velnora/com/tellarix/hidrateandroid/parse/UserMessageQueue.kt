/*
 * Stores a map of string keys to UserMessage records in one field of this Parse object, and
 * converts it to and from UserMessageQueueData with Moshi. The public getter and setter only
 * delegate to the private methods. Reading takes the field as a JSON object, turns it back into
 * text and parses that with a map adapter, pairing the result with this object's id. Writing does
 * the reverse, producing JSON text and then a JSON object. Exceptions are printed and swallowed,
 * so a failed read returns null.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject

@ParseClassName("UserMessageQueue")
public class UserMessageQueue : ParseObject() {
    companion object {
        @JvmField
        val KEY_USER_MESSAGE_QUEUE = "userMessageQueue"

        /**
         * Reflected Map<String, UserMessage> type, so both directions ask Moshi for the same map
         * adapter.
         */
        private val MESSAGE_LOG = Types.newParameterizedType(Map::class.java, String::class.java, UserMessage::class.java)
    }

    public fun getUserMessageQueueResults(): UserMessageQueueData? {
        return getUserMessageQueueObject()
    }

    public fun setUserMessageQueueResults(userMessageLog: UserMessageQueueData?) {
        return setUserMessageQueueObject(userMessageLog)
    }

    private fun getUserMessageQueueObject(): UserMessageQueueData? {
        var userMessageQueue: UserMessageQueueData? = null
        try {
            // A missing field becomes the text "null", which the null-safe Moshi adapter parses to
            // a null map. A null objectId, as on an unsaved object, makes the non-null constructor
            // parameter throw, and the catch then returns null.
            userMessageQueue = UserMessageQueueData(
                    objectId,
                    Moshi.Builder().build().adapter<Map<String, UserMessage>>(MESSAGE_LOG).fromJson(getJSONObject(KEY_USER_MESSAGE_QUEUE)
                            ?.toString() ?: "null")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userMessageQueue
    }

    private fun setUserMessageQueueObject(userMessageQueue: UserMessageQueueData?) {
        try {
            // A null argument leaves the stored field unchanged. The message map is stored as a
            // nested object, the form the getter reads; a null map is stored as JSON null.
            if(userMessageQueue != null) {
                put(KEY_USER_MESSAGE_QUEUE,
                        userMessageQueue.messageLog?.let { JSONObject(Moshi.Builder()
                                .build().adapter<Map<String, UserMessage>>(MESSAGE_LOG).toJson(it)) } ?: JSONObject.NULL
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
