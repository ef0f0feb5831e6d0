/*
 * Request payload that nests one GlowBody under the JSON key glow.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlowRequestBody(val glow: GlowBody)
