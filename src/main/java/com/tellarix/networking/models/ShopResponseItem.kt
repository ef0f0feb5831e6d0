/*
 * Holds one shop entry: title, price, image and page links, a sale flag and a weight.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopResponseItem(
    val title: String,
    val price: Float,
    val imageUrl: String,
    val url: String,
    val sale: Boolean,
    val weight: Int
)
