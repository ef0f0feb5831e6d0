/*
 * Describes a Moshi-serialized pointer to a user, identified by username, whose type and class
 * name default to Pointer and _User.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsernameConstraint(
    @Json(name = "__type") val type: String = "Pointer",
    @Json(name = "className") val className: String = "_User",
    @Json(name = "username")val username: String
)
