/*
 * Holds three mutable, nullable score contributors named daily, hourly and beverage, each from its
 * same-named JSON key.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HydrationScoreContributorsRequestObject(
        @Json(name = "daily") var daily: Float?,
        @Json(name = "hourly") var hourly: Float?,
        @Json(name = "beverage") var beverage: Float?)
