/*
 * Holds a version, a list of integer colors and a pattern string, all required.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelinkGlowContentResponse(
    val version: Int,
    val colors: List<Int>,
    val pattern: String
)
