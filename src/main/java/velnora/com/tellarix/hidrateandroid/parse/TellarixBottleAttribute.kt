/*
 * Holds a bottle's version, type and model as read from JSON by Moshi.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellarixBottleAttribute(val version: Int, val type:String, val model: String)
