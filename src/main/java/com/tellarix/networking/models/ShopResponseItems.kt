/*
 * Wraps the list of shop entries nested under a shop reply's result.
 */
package com.tellarix.networking.models

data class ShopResponseItems(val items: List<ShopResponseItem>)
