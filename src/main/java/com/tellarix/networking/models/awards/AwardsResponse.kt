/*
 * Moshi model for an awards payload whose "result" array becomes trophies.
 */
package com.tellarix.networking.models.awards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AwardsResponse(
    @Json(name = "result")
    val trophies: List<ParseTrophy>
)
