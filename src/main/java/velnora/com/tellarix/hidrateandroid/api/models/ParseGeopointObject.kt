/*
 * Wire form of a geographic point: optional latitude and longitude doubles tagged with __type,
 * which defaults to "GeoPoint".
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseGeopointObject(
    @Json(name = "latitude")
    var latitude: Double? = null,
    @Json(name = "longitude")
    var longitude: Double? = null,
    @Json(name = "__type")
    var __type: String = "GeoPoint"
) {
    constructor(latitude: Double? = null, longitude: Double? = null) : this(latitude, longitude, "GeoPoint")
}
