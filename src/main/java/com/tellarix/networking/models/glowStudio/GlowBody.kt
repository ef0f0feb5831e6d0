/*
 * Moshi-mapped payload holding a glow's name, optional id and content.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlowBody(val name: String, val id: String?, val content: GlowContentResponse)
