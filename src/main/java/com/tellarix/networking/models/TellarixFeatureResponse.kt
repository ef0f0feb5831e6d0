/*
 * Wraps the list of features that arrives under the "result" key.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellarixFeatureResponse(
    val result: List<TellarixFeature>
)
