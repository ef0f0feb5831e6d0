/*
 * Holds the request body for a bottle as nullable, Moshi-mapped fields whose JSON keys match the
 * property names, plus a helper that turns a bottle size string into a whole-number capacity.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up BottleRequestObjectJsonAdapter in the same package to
 * read and write this type, so that adapter must stay in step with these properties.
 */
@JsonClass(generateAdapter = true)
data class BottleRequestObject(
        @Json(name = "name") var name: String? = null,
        @Json(name = "user") var user: ParsePointerObject? = null,
        @Json(name = "lastSynced") var lastSynced: ParseDateObject? = null,
        @Json(name = "location") var location: ParseGeopointObject? = null,
        @Json(name = "batteryLevel") var batteryLevel: Int? = null,
        @Json(name = "serialNumber") var serialNumber: String? = null,
        @Json(name = "firmwareBootloaderVersion") var firmwareBootloaderVersion: Int? = null,
        @Json(name = "firmwareMinorVersion") var firmwareMinorVersion: Int? = null,
        @Json(name = "capacity") var capacity: Int? = null,
        @Json(name = "liquidTypeInfo") var liquidTypeInfo: ParsePointerObject? = null,
        @Json(name = "bottleSettings") var bottleSettings: BROBottleSettings? = null
) {
    /**
     * Returns the parsed number if the whole string is an integer, so "750" gives 750 and "-5"
     * gives -5; null or non-numeric text such as "large" gives 0. It does not set the capacity
     * field.
     */
    fun capacityFromBottleSize(bottleSize: String?):Int {
        return bottleSize?.toIntOrNull() ?: 0
    }
}
