/*
 * Enumerates activity and condition kinds, each constant passing its own name as value.
 */
package velnora.com.tellarix.hidrateandroid.objects

enum class ActivityType(value: String) {
    ACTIVITY_STEPS("ACTIVITY_STEPS"), BREASTFEEDING("BREASTFEEDING"), ELEVATION_INCREASE("ELEVATION_INCREASE"), HUMIDITY_CHANGE("HUMIDITY_CHANGE"), PREGNANT("PREGNANT"), TEMP_INCREASE("TEMP_INCREASE")
}
