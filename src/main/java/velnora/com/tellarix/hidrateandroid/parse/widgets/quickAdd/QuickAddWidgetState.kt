/*
 * Holds the quick-add item list that the receiver serializes into the widget's stored state.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickAddWidgetState(
    val items: List<QuickAddItemInfo>
)
