/*
 * Holds a file reference as a name, a url and a __type tag defaulting to "File"; the two-argument
 * constructor always sets "File".
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseFileObject(
    @Json(name = "name") var name: String? = null,
    @Json(name = "url") var url: String? = null,
    @Json(name = "__type") var __type: String = "File"
) {
    constructor(name: String?, url: String?) : this(name, url, "File")
}
