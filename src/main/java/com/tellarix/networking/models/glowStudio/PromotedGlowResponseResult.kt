/*
 * Holds an optional info title and message alongside a required, possibly empty, list of glows.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotedGlowResponseResult(
    val infoTitle: String?,
    val infoMessage: String?,
    val glows: List<GlowResponseResult>
)
