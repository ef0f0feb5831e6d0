/*
 * Holds the group list that a response carries under the JSON key result.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMyGroupResponse(
    @Json(name = "result")
    val groups: List<TellarixGroupItem>
)
