/*
 * Holds one trophy of a challenge as read from JSON, with the JSON key "class" stored in classX,
 * and converts it to a ParseTrophy.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tellarix.networking.models.awards.ParseTrophy
import com.tellarix.networking.models.challenges.allChallenges.ParseDate

@JsonClass(generateAdapter = true)
data class ChallengeTrophy(
        @Json(name = "awarded")
        val awarded: Any?,
        @Json(name = "class")
        val classX: String?,
        @Json(name = "criteriaDescription")
        val criteriaDescription: String?,
        @Json(name = "image")
        val image: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "progress")
        val progress: Double = 0.0,
        @Json(name = "trophyId")
        val trophyId: String,
        @Json(name = "weight")
        val weight: Int = 0
) {
        /**
         * Passes awarded on only when it already is a ParseDate; any other value, and null,
         * becomes null. The other fields go over in the same order.
         */
        fun toParseTrophy(): ParseTrophy = ParseTrophy(
                awarded as? ParseDate, classX, criteriaDescription, image, name, progress, trophyId, weight
        )
}
