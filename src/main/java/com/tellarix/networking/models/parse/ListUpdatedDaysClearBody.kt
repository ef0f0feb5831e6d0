/*
 * Models a request body that carries one required Boolean under the JSON key "clear".
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListUpdatedDaysClearBody(
    @Json(name = "clear") val clear: Boolean
)
