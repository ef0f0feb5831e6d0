/*
 * One entry of ActiveFriend's awards list: a nested Awarded object, two integers and a trophyId
 * string, each required when Moshi reads JSON.
 */
package com.tellarix.networking.models.social

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FriendAward(
  @Json(name = "awarded") val awarded: Awarded,
  @Json(name = "calculatedWeight") val calculatedWeight: Int,
  @Json(name = "progress") val progress: Int,
  @Json(name = "trophyId") val trophyId: String
): Parcelable
