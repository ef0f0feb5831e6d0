/*
 * Holds one drink log entry's display values as plain strings and flags, plus an optional icon.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.graphics.Bitmap
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, but the Bitmap icon needs a Bitmap adapter such as
 * BitmapJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class DrinkLogItemInfo (
    var liquidName: String,
    var bottleName: String,
    var sipTime: String,
    var liquidAmount: String,
    var hydrationAmount: String,
    var isManualAdd: Boolean,
    var isAdjusted: Boolean,
    var isBluetooth: Boolean,
    var icon: Bitmap?
)
