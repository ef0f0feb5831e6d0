/*
 * Pairs an optional hydration score with optional contributors, nested as a JSON object under
 * contributors.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HydrationScoreRequestObject(
        @Json(name = "hydrationScore") var hydrationScore: Float?,
        @Json(name = "contributors") var contributors: HydrationScoreContributorsRequestObject?)
