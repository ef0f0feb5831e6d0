/*
 * Wraps a single PromotedGlowResponseResult. DEFAULT holds one with null info texts and no glows.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotedGlowResponse(
    val result: PromotedGlowResponseResult
) {
  companion object {
    val DEFAULT = PromotedGlowResponse(
        result = PromotedGlowResponseResult(
            infoTitle = null,
            infoMessage = null,
            glows = emptyList()
        )
    )
  }
}
