/*
 * Two required strings from JSON keys iso and __type, the latter stored as type; also Parcelable.
 */
package com.tellarix.networking.models.social

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Awarded(
  @Json(name = "iso") val iso: String,
  @Json(name = "__type") val type: String
): Parcelable
