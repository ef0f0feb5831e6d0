/*
 * One entry of a batch: method and path are required strings, while body may be null and defaults
 * to null when omitted.
 */
package com.tellarix.networking.models.batch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import velnora.com.tellarix.hidrateandroid.api.models.SipRequestObject

@JsonClass(generateAdapter = true)
data class SipBatchRequest(
    @Json(name = "method")
    val method: String,
    @Json(name = "path")
    val path: String,
    @Json(name = "body")
    val body: SipRequestObject? = null
)
