/*
 * Holds the list of sounds found under a response's result key.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoundsResponse(
    val result : List<SoundItem>
)
