/*
 * Response model whose required result key is read into the results GoalUpdate.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserParameterResponse(
    @Json(name = "result")
    val results: GoalUpdate
)
