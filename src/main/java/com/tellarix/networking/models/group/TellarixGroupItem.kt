/*
 * One group entry in the group list; id and name are non-null, while userManaged,
 * groupAdminMessage, terms and description may be null.
 */
package com.tellarix.networking.models.group

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellarixGroupItem(
    @Json(name = "userManaged")
    val userManaged: Boolean?,
    @Json(name = "groupAdminMessage")
    val groupAdminMessage: String?,
    @Json(name = "terms")
    val terms: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "id")
    val id: String
)
