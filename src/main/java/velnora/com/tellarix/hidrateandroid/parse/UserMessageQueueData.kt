/*
 * Holds one queue: a required Parse object id and an optional map of messages keyed by string.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMessageQueueData(@Json(name = "objectId") val objectId: String,
                                @Json(name = "messageLog") val messageLog: Map<String, UserMessage>?)
