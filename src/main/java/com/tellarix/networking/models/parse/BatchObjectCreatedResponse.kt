/*
 * Wraps a batch reply whose results list may be absent or null.
 */
package com.tellarix.networking.models.parse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchObjectCreatedResponse(val results: List<Any>?)
