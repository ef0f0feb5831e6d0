/*
 * Wraps a single glow body so that it serializes under a "glow" key.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelinkGlowRequestBody (
    val glow: TelinkGlowBody
)
