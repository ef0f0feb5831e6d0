/*
 * Holds the user object inside a batch success entry, possibly null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSipUser(@Json(name = "user") val user: ObjectCreatedResponse?)
