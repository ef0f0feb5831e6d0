/*
 * Request body of three nullable strings, an id plus first and last name, which Moshi's generated
 * adapter writes as JSON.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserFacebookBody(
    @Json(name = "facebookId")
    val facebookId: String?,
    @Json(name = "facebookFirstName")
    val facebookFirstName: String?,
    @Json(name = "facebookLastName")
    val facebookLastName: String?
)
