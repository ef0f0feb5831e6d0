/*
 * Request payload pairing a joinGroup flag with a groupId, both non-null properties.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMembershipBody(
    @Json(name = "joinGroup")
    val joinGroup: Boolean,
    @Json(name = "groupId")
    val groupId: String
)
