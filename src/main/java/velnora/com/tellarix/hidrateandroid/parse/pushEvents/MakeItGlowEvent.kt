/*
 * Holds the group ID plus start and end color strings of a glow push event, read and written as
 * JSON through Moshi.
 */
package velnora.com.tellarix.hidrateandroid.parse.pushEvents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeItGlowEvent(
    @Json(name = "groupId")
    val groupId: String?,
    @Json(name = "startColor")
    val startColor: String?,
    @Json(name = "endColor")
    val endColor: String?,
) {
    companion object{
        /**
         * A fixed sample event with a test group and two hex colors.
         */
        val debugGlowEvent = MakeItGlowEvent("testgroup", "#3366ff", "#ff9933")
    }
}
