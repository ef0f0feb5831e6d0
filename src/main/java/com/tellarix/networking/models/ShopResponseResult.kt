/*
 * Top-level shop reply whose required result field carries the ShopResponseItems wrapper.
 */
package com.tellarix.networking.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopResponseResult(val result: ShopResponseItems)
