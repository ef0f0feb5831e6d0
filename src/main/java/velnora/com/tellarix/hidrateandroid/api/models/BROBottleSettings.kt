/*
 * Moshi model of bottle glow and snooze settings. Every field is a nullable var with a default,
 * such as a glow frequency of 60, glow on sip and on goal turned on, and glowType taken from
 * Lights.HighGlow.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.models.Lights

@JsonClass(generateAdapter = true)
data class BROBottleSettings(
    @Json(name = "glowFrequency")
    var glowFrequency: Int? = 60,
    @Json(name = "glowType")
    var glowType: Int? = Lights.HighGlow.value.toInt(),
    @Json(name = "glowAlways")
    var glowAlways: Boolean? = false,
    @Json(name = "glowOnSip")
    var glowOnSip: Boolean? = true,
    @Json(name = "glowOnGoal")
    var glowOnGoal: Boolean? = true,
    @Json(name = "glow")
    var glow: BROGlowCache? = null,

    @Json(name = "snooze")
    var snooze: Long? = 0,
)
