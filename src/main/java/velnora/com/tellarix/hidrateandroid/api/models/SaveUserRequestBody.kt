/*
 * Holds the user fields sent in a save-user request: profile, sleep schedule, notification counts,
 * linked service IDs, unit preferences, goal and light settings. Every field has a default, so
 * callers can pass only the values they have by name. Moshi converts an instance to JSON through
 * the adapter it generates for this class.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds this class's adapter at compile time instead of using reflection.
 * Non-null Int and Boolean fields always hold a value, so they are written even when the caller
 * left them at 0 or false.
 */
@JsonClass(generateAdapter = true)
data class SaveUserRequestBody(val name: String? = null,
                               val birthday: ParseDateObject? = null,
                               val height: Double? = null,
                               val weight: Double? = null,
                               val gender: String? = null,
                               val activityLevel: Int = 0,
                               val wakeUp: ParseDateObject? = null,
                               val goToSleep: ParseDateObject? = null,
                               val pushNotificationCount: Int = 0,
                               val appNotificationCount: Int = 0,
                               val lightNotificationCount: Int = 0,
                               val underArmourUserId: String? = null,
                               val fitbitUserId: String? = null,
                               val withingsUserId: String? = null,
                               val connectedToGoogleFit: String? = null,
                               val timeZone: String? = null,
                               val elevationInMetric: Boolean = false,
                               val heightInMetric: Boolean = false,
                               val degreesInMetric: Boolean = false,
                               val fluidInMetric: Boolean = false,
                               val weightInMetric: Boolean = false,
                               val email: String? = null,
                               val goal: Number? = null,
                               val pushNotificationAlways: Boolean = false,
                               val lightType: Int = 0,
                               val bottleVendors: Map<String, String>? = null,
                               val sipGlow: Boolean = false

)
