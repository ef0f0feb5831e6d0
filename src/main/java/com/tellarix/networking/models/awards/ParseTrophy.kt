/*
 * Holds one trophy as parsed from JSON, where only trophyId and weight are required, and converts
 * it to the display Trophy.
 */
package com.tellarix.networking.models.awards

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.round
import com.tellarix.networking.models.social.Trophy

/**
 * toTrophy turns each missing text into an empty string and missing progress into 0, and reads
 * neither awarded nor weight; round sends halves to the even number, so 0.125 gives 12.
 */
@JsonClass(generateAdapter = true)
data class ParseTrophy(
    @Json(name = "awarded")
    val awarded: ParseDate?,
    @Json(name = "class")
    val awardClass: String?,
    @Json(name = "criteriaDescription")
    val criteriaDescription: String?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "progress")
    val progress: Double?,
    @Json(name = "trophyId")
    val trophyId: String,
    @Json(name = "weight")
    val weight: Int
) {
    /**
     * The display trophy; its progress is this fraction as a whole percentage (0.45 gives 45).
     */
    fun toTrophy(): Trophy = Trophy(
        awardClass ?: "", criteriaDescription ?: "", image ?: "", name ?: "", trophyId,
        round((progress ?: 0.0) * 100).toInt()
    )
}
