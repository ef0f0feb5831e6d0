package velnora.com.tellarix.hidrateandroid.objects

import com.squareup.moshi.JsonClass

/**
 * The coordinates kept with the date of the last location update.
 */
@JsonClass(generateAdapter = true)
data class CacheLocation(
    var latitude: Double?,
    var longitude: Double?
)
