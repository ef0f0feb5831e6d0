/*
 * Wire form of a date value: an optional iso string tagged with __type, which defaults to "Date".
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseDateObject(
    @Json(name = "iso")
    var iso: String? = null,
    @Json(name = "__type")
    var __type: String = "Date"
) {
    constructor(iso: String?) : this(iso, "Date")
}
