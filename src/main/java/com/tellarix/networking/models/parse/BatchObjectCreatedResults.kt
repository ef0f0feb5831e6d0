/*
 * Carries the success part of one batch result: a BatchSipUser or null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchObjectCreatedResults(@Json(name = "success") val success: BatchSipUser?)
