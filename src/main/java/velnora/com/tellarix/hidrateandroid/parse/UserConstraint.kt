/*
 * Moshi model for a pointer to a _User object; type and className default to "Pointer" and
 * "_User", so only objectId must be supplied.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConstraint(

    @Json(name = "__type")
    val type: String = "Pointer",

    @Json(name = "className")
    val className: String = "_User",

    @Json(name = "objectId")
    val objectId: String

)
