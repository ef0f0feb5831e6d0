/*
 * Holds the one UpdateAccountResponseMessage that Moshi decodes from the JSON key result.
 */
package com.tellarix.networking.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountResponse(
    @Json(name = "result")
    val result: UpdateAccountResponseMessage
)
