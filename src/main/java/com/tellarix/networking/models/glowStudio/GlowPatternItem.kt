/*
 * Describes a glow pattern entry: id, name, date and small and large pattern files are required,
 * while the color count, color list and json text may be null.
 */
package com.tellarix.networking.models.glowStudio

import com.squareup.moshi.JsonClass
import velnora.com.tellarix.hidrateandroid.api.models.ParseDateObject
import velnora.com.tellarix.hidrateandroid.api.models.ParseFileObject

@JsonClass(generateAdapter = true)
data class GlowPatternItem(
    val objectId : String,
    val name : String,
    val numOfColors : Int?,
    val colors : List<String>?,
    val json : String?,
    val infoDate : ParseDateObject,
    val smallPatternFile : ParseFileObject,
    val largePatternFile : ParseFileObject
)
