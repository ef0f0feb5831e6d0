/*
 * Turns a drink log into donut chart data for the history breakdown. Sips are grouped by liquid
 * name, falling back to a default water label, and the code works out each group's amount, its
 * share of the total and its style. Liquids are ranked by share. The largest MAX_BREAKDOWN_ITEMS
 * become the chart's top items, and any beyond that are folded into one "more" entry that carries
 * their summed percentage and icons.
 */
@file:JvmName("BreakdownDonutChartDataKt")

package velnora.com.tellarix.hidrateandroid.history.breakdown

import android.graphics.Color

import androidx.compose.ui.graphics.Color as ComposeColor

import com.tellarix.persistence.DrinkLogData

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.shared.MAX_BREAKDOWN_ITEMS
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.ColorOrResValue
import velnora.com.tellarix.hidrateandroid.utils.ImageUrlOrRes
import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue

fun DrinkLogData.generateChartData(user: User): BreakdownDonutChartData {
    val drinkLogItems = this.drinkLogItems

    val defaultLabel = StringOrResValue.ResValue(R.string.history_default_liquid)
    val defaultImage = ImageUrlOrRes.ResValue(R.drawable.ic_history_water)

    // Liquid label and its total amount
    val amountByLiquid = drinkLogItems.groupBy({ it.liquid?.name?.let { StringOrResValue.StringValue(it) } ?: defaultLabel }, { it.sip.amount }).mapValues { it.value.sum() }

    // Liquid label and its colors + image, taken from the first item of each liquid
    val styleByLiquid = drinkLogItems.groupBy({ it.liquid?.name?.let { StringOrResValue.StringValue(it) } ?: defaultLabel },
            { Triple(it.liquid?.colorOne, it.liquid?.colorTwo, it.liquid?.imageUrl) })
            .mapValues { entry -> entry.value.first() }
            .mapValues {
                val first: ColorOrResValue
                val second: ColorOrResValue

                // Both colors come from the liquid's hex strings with a "#" prefix, so "1E90FF"
                // becomes #1E90FF. A liquid with no first color uses the water color resource for
                // both.
                if (it.value.first != null) {
                    first = ColorOrResValue.ColorValue(ComposeColor(Color.parseColor("#${it.value.first}")))
                    second = ColorOrResValue.ColorValue(ComposeColor(Color.parseColor("#${it.value.second}")))
                } else {
                    first = ColorOrResValue.ResValue(R.color.water)
                    second = ColorOrResValue.ResValue(R.color.water)
                }

                val image = if (it.value.third != null) {
                    ImageUrlOrRes.ImageUrl(it.value.third!!)
                } else {
                    defaultImage
                }

                Triple(first, second, image)
            }

    // Each sip is weighted by its hydrationImpact, so 500 of a drink with impact 0.8 counts as
    // 400, while totalAmount below counts the raw 500.
    val totalHydrationImpact = drinkLogItems.sumOf { (it.sip.amount * it.sip.hydrationImpact).toDouble() }
            .toFloat()
    val totalAmount = drinkLogItems.sumOf { it.sip.amount.toDouble() }
            .toFloat()

    // Get percentage of amount of each liquid
    val percentageByLiquid = amountByLiquid.mapValues { (it.value / totalAmount) * 100 }

    // All liquids sorted by percentage in ascending order
    val topThreeMostUsed = percentageByLiquid.toList().sortedBy { (_, percentage) -> percentage }
    // This is filled only when there are more liquids than MAX_BREAKDOWN_ITEMS.
    var moreBreakdownItemPercentage = 0f

    val moreIcons = mutableSetOf<ImageUrlOrRes>()
    val hasMoreBreakdownItem = topThreeMostUsed.count() > MAX_BREAKDOWN_ITEMS
    if (hasMoreBreakdownItem) {
        // Reversing to descending order and taking the last count minus MAX_BREAKDOWN_ITEMS picks
        // the smallest liquids. With five liquids and a limit of three, the two lowest shares are
        // summed here and their images collected, and the set drops duplicate images.
        topThreeMostUsed.reversed().takeLast(topThreeMostUsed.count() - MAX_BREAKDOWN_ITEMS).forEach {
            val percentage = it.second
            moreBreakdownItemPercentage += percentage
            val icon = ColorOrResValue.ResValue(R.color.water)
            val color2 = ColorOrResValue.ResValue(R.color.water)

            val (_, _, image) = styleByLiquid.getOrDefault(it.first, Triple(icon, color2, defaultImage))
            moreIcons.add(image)
        }
    }

    // Keeps every liquid in ascending order of share. The percentage text is rounded to a whole
    // number, so 74.6 shows as "75".
    val allItems = topThreeMostUsed.map {
        val (color1, _, image) = styleByLiquid
                .getOrDefault(it.first, Triple(ColorOrResValue.ResValue(R.color.water), ColorOrResValue.ResValue(R.color.water), defaultImage))

        SipBreakdownItem(it.first, it.second, "%.0f".format(it.second), color1, image, amountByLiquid[it.first] ?: 0f)
    }

    // Keeps only the largest MAX_BREAKDOWN_ITEMS liquids, largest first. With 300 of water and 100
    // of tea, water shows 75 and tea 25.
    val items = topThreeMostUsed.reversed().take(MAX_BREAKDOWN_ITEMS).map {
        val (color1, _, image) = styleByLiquid
                .getOrDefault(it.first, Triple(ColorOrResValue.ResValue(R.color.water), ColorOrResValue.ResValue(R.color.water), defaultImage))

        SipBreakdownItem(it.first, it.second, "%.0f".format(it.second), color1, image, amountByLiquid[it.first] ?: 0f)
    }

    return BreakdownDonutChartData(
        allItems,
        items,
        totalHydrationImpact,
        totalAmount,
        if (hasMoreBreakdownItem) {
            // Counts the folded liquids and shows their summed percentage, rounded the same way.
            MoreCategoryBreakdownItem(topThreeMostUsed.count() - MAX_BREAKDOWN_ITEMS,
                StringOrResValue.ResValue(R.string.history_more),
                moreIcons,
                "%.0f".format(moreBreakdownItemPercentage))
        } else {
            null
        },
        user.isFluidInMetric)
}
