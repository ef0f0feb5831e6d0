/*
 * Response payload holding the list of glow results under result.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlowResponse(val result: List<GlowResponseResult>)
