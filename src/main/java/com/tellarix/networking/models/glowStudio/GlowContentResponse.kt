package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

/**
 * All three Ints are required when parsing; none has a default.
 */
@JsonClass(generateAdapter = true)
data class GlowContentResponse(val version: Int, val colorA: Int, val colorB: Int)
