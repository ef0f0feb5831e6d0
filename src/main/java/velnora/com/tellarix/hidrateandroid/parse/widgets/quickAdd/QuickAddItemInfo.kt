/*
 * One quick-add widget entry: description, amountInMl and liquidId are required, while bitmap and
 * liquidType may be null.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.graphics.Bitmap

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAddItemInfo(
    val description: String,
    val bitmap: Bitmap?,
    val amountInMl: String,
    val liquidId: String,
    val liquidType: String?
)
