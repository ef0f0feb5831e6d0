/*
 * Pairs a required name and content with an id that may be null.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelinkGlowBody(
    val name: String,
    val id: String?,
    val content: TelinkGlowContentResponse
)
