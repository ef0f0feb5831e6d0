package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

/**
 * version, colorA and colorB are required when parsing. glowType picks the two-colour animation;
 * colors (RGB565) and pattern are set only for Telink glows.
 */
@JsonClass(generateAdapter = true)
data class GlowContentResponse(val version: Int, val colorA: Int, val colorB: Int, val glowType: Int = 0, val colors: List<Int>? = null, val pattern: String? = null)
