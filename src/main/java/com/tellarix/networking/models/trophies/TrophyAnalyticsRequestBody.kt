/*
 * Holds the single event string for a JSON body such as {"event":"appOpen"}.
 */
package com.tellarix.networking.models.trophies

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrophyAnalyticsRequestBody(val event: String)
