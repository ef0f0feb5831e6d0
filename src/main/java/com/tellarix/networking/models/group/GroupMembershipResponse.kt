package com.tellarix.networking.models.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The message the group membership function returns under "result".
 */
@JsonClass(generateAdapter = true)
data class GroupMembershipResponse(
    @Json(name = "result") val message: String
)
