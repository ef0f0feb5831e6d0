/*
 * Holds the ad list read from the JSON result key; the list and its entries may be null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserAdsResponse(
        @Json(name = "result") val results: List<TellarixAdvertisement?>?
)
