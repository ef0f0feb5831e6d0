/*
 * Holds the list of glow pattern items carried under a "result" key.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlowPatternResponse(val result: List<GlowPatternItem>)
