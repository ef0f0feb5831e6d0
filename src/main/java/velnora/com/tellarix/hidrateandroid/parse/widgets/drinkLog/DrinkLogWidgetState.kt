/*
 * A Moshi-readable pair: a list of DrinkLogItemInfo entries and a metric-units flag.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrinkLogWidgetState(
    val items: List<DrinkLogItemInfo>,
    val isFluidInMetric: Boolean
)
