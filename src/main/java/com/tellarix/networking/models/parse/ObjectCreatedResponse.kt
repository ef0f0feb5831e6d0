/*
 * Holds the two required strings Moshi reads from a create reply, through a generated adapter.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObjectCreatedResponse(
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "objectId")
    val objectId: String
)
