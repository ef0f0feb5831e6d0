/*
 * Holds a cached sound choice, a volume and a sound id, serialized to JSON by Moshi.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BROSoundCache(
    @Json(name = "volume")
    var volume: Int = 0,
    @Json(name = "soundId")
    var soundId: String = "Default"
)
