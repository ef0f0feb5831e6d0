/*
 * Immutable product record: title, price as text, integer image, URL.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

data class Product(
    val title: String,
    val price: String,
    val image: Int,
    val url: String
)
