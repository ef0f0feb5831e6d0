package com.tellarix.networking.models.batch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model object for a batch sip request
 */
@JsonClass(generateAdapter = true)
data class SipBatchBody(
    @Json(name = "requests")
    val requests: List<SipBatchRequest>
)
