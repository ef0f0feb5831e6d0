/*
 * Holds a bottle's glow, pause, colour and sound settings as a JSON-mapped data class in which
 * every property is nullable and can be reassigned. The constructor defaults matter to the JSON
 * adapter, which uses them for any key missing from the input. getSnoozeTime turns the stored
 * snooze instant into a pause end that is either still ahead or 0.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.util.Date

@JsonClass(generateAdapter = true)
data class BottleSettings(
        //glow
        @Json(name = "glowFrequency") var glowFrequency: Int? = 60,
        @Json(name = "glowType") var glowType: Int? = Lights.HighGlow.value.toInt(),
        @Json(name = "glowAlways") var glowAlways: Boolean? = false,
        @Json(name = "glowOnSip") var glowOnSip: Boolean? = true,
        @Json(name = "glowOnGoal") var glowOnGoal: Boolean? = true,
        @Json(name = "glow") var glow: BottlesViewModel.GlowCache? = null,
        //pause
        @Json(name = "snooze") var snooze: Long? = 0L,
        //body colour, matched by name against BottleConfiguration.colorsList
        @Json(name = "bottleColor") var bottleColor: String? = null,
        //glow and sound reminders of the glow library and sound screens
        @Json(name = "glowsEnabled") var glowsEnabled: Boolean? = null,
        @Json(name = "sound") var sound: BottlesViewModel.SoundCache? = null,
        @Json(name = "soundOnSip") var soundOnSip: Boolean? = null,
        @Json(name = "soundOnGoal") var soundOnGoal: Boolean? = null,
        @Json(name = "soundEnabled") var soundEnabled: Boolean? = null
) {
    /**
     * Treats snooze as epoch milliseconds through Date and returns it only while
     * DateTimeUtils.isDateInThePast reports that instant as not passed; otherwise the result is 0.
     * A null snooze is checked as Date(0) and comes back as 0 on either branch.
     */
    fun getSnoozeTime() : Long {
        if (!DateTimeUtils.isDateInThePast(Date(snooze ?: 0L))) {
            return snooze ?: 0L
        }
        return 0L
    }

}
