/*
 * Holds a JSON pointer object with an optional className and objectId, and a __type string that
 * defaults to "Pointer".
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParsePointerObject(
        @Json(name = "className")
        var className: String? = null,
        @Json(name = "objectId")
        var objectId: String? = null,
        @Json(name = "__type")
        var __type: String = "Pointer"
) {
    /**
     * Lets callers omit __type; it always passes "Pointer", so a different type needs the primary
     * constructor.
     */
    constructor(
            className: String? = null,
            objectId: String? = null
    ) : this(className, objectId, "Pointer")
}
