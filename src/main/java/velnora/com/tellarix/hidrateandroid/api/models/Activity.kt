/*
 * Moshi model of one activity record, with nullable variable and change values and a required
 * timestamp.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activity(
    @Json(name = "variable") val variable: Float?,
    @Json(name = "timestamp") val timestamp: ParseDateObject,
    @Json(name = "change") val change: Float?
)
