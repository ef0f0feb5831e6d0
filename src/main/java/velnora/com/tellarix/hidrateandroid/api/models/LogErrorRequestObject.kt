/*
 * Request body holding errorType and dateKey strings plus a LogDayTotalError payload under "data".
 * None of the three may be null.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogErrorRequestObject(
    @Json(name = "errorType")
    var errorType: String,
    @Json(name = "dateKey")
    var dateKey: String,
    @Json(name = "data")
    var data: LogDayTotalError
)
