package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

/**
 * All three fields are non-null, so each must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class GlowResponseResult(
    val name: String,
    val id: String,
    val content: GlowContentResponse
) {
    companion object {
        /**
         * An empty glow, for results where only success matters.
         */
        val DEFAULT = GlowResponseResult("", "", GlowContentResponse(0, 0, 0))
    }
}
