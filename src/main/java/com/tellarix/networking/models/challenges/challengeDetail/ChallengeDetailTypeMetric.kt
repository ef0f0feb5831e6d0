/*
 * Lists the challenge metrics, mapped from the JSON strings given by @Json.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.Json

enum class ChallengeDetailTypeMetric {
    @Json(name="BOTTLES")
    Bottle,

    @Json(name="POINT")
    Point,

    @Json(name="UNKNOWN")
    Unknown
}
