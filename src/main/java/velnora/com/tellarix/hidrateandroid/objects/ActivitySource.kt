/*
 * Enumerates activity record origins; each constant passes its own name as value.
 */
package velnora.com.tellarix.hidrateandroid.objects

enum class ActivitySource(value: String) {
    APPLE_HEALTH("APPLE_HEALTH"), FITBIT("FITBIT"), GOOGLE_FIT("GOOGLE_FIT"), GARMIN("GARMIN"), MANUAL("MANUAL"), WITHINGS("WITHINGS")
}
