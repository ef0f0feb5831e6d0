/*
 * Wraps a list of queue records read from the results name; the list may be null.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMessageQueueResults(@Json(name = "results") val results: List<UserMessageQueueData>?)
