/*
 * Describes one sound by id, name, JSON and MP3 files and an info date; premium may be null and is
 * false when omitted.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseFileObject

@JsonClass(generateAdapter = true)
data class SoundItem(
    val id: String,
    val name: String,
    val json: ParseFileObject,
    val mp3: ParseFileObject,
    val infoDate: ParseDateObject,
    val premium: Boolean? = false
)
