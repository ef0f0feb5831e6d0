/*
 * Describes a named feature, its group ids and whether it is released.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellarixFeature(
    val id: String,
    val name: String,
    val description: String,
    val groupIds: List<String>,
    val released: Boolean
)
