/*
 * Draws a day's drink breakdown: a header that asks for the breakdown detail, then a fixed-height
 * card with a list of top beverages and their shares on the left and a donut chart on the right.
 * DayBreakdown builds the outer layout from one HistoryDayPageItem.Breakdown. When the header is
 * clicked, it sends HistoryDayPageAction.LaunchBreakdownDetail through the caller's actionHandler.
 * The sip list is a RowScope extension so it can take a weight inside the card's Row, and it falls
 * back to EmptyRowItem when there are no top beverages. Icons come from getImagePainter with a
 * circle crop, and labels resolve through getText with the current Context.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.transform.CircleCropTransformation
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

/**
 * Holds no state of its own: every value it shows comes from historyDayPageItem. Its only output
 * is the LaunchBreakdownDetail action, sent when the header's click lambda runs, so the caller
 * decides what opening the detail does.
 */
@Composable
internal fun DayBreakdown(
    modifier: Modifier = Modifier,
    historyDayPageItem: HistoryDayPageItem.Breakdown,
    actionHandler: (HistoryDayPageAction) -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from R.string.history_breakdown, and the trailing lambda is the header's
        // click handler.
        GenericHeader(
            title = stringResource(R.string.history_breakdown)
        ) {
            actionHandler(HistoryDayPageAction.LaunchBreakdownDetail)
        }
        // The card height is fixed at 180dp, so the sip list and the chart must share that space.
        // The 8dp vertical padding comes after clip and background, so it insets the content
        // without shrinking the rounded card.
        Box(
            Modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(cardBackgroundColor)
                .padding(vertical = 8.dp)
                .padding(start = 0.dp, end = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The sip list column and the chart's wrapper Row both take weight 1 with fill, so the
            // card is split into two equal halves at any width.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                HistoryBreakdownDaySipList(historyDayPageItem)
                Row(
                    Modifier
                        .padding(12.dp)
                        .weight(1f, true),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The chart gets every beverage pair, not only the top ones listed on the
                    // left, along with the day's total volume. The List display mode is fixed
                    // here, and isMetric is passed through unchanged.
                    HistoryBreakdownDonutChart(
                        modifier = modifier
                            .weight(1f)
                            .wrapContentSize(),
                        historyDayPageItem.allBeverageAmountPair,
                        historyDayPageItem.totalLiquidVolume,
                        HistoryBreakdownDetailDisplayMode.List,
                        isMetric = historyDayPageItem.isMetric
                    )
                }

            }
        }
    }
}

/**
 * As a RowScope extension, the column can call weight against the card's Row. LocalContext is read
 * once so the rows below can resolve text through getText and getString.
 */
@Composable
private fun RowScope.HistoryBreakdownDaySipList(breakdown: HistoryDayPageItem.Breakdown) {
    val context = LocalContext.current
    Column(
        Modifier
            .weight(1f, true)
            .fillMaxSize()
            .padding(start = 16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty top list shows only the placeholder row. The moreCategory row sits in the else
        // branch, so it is never shown while the top list is empty, even if moreCategory is
        // non-null.
        when {
            breakdown.topBeverageAmountPair.isEmpty() -> {
                EmptyRowItem(context)
            }
            else -> {
                // Builds one row per top beverage, in list order. SpaceEvenly on the parent column
                // spreads these rows over the card height with equal gaps: three beverage rows
                // plus a more row get five equal gaps.
                breakdown.topBeverageAmountPair.forEach { beverage ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 2 against the percentage's weight 1 gives the icon and name two
                        // thirds of the row width. The name fills what remains after the 20dp icon
                        // and the 8dp gap, and it is cut to one line with an ellipsis.
                        Row(
                            Modifier
                                .weight(2f, true)
                                .align(Alignment.CenterVertically),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services read only the name beside it.
                            Image(
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.CenterVertically),
                                painter =
                                beverage.imageUrlOrRes.getImagePainter {
                                    transformations(CircleCropTransformation())
                                },
                                contentDescription = null,
                            )
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .weight(1f, true)
                                    .align(Alignment.CenterVertically),
                                text = beverage.displayName.getText(context),
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 12.sp,
                                    fontFamily = appFontFamily,
                                    letterSpacing = (-0.39).sp,
                                )
                            )
                        }
                        // displayPercentage is used as an already formatted string, and only a
                        // percent sign is appended: "42" becomes "42%", end aligned in the last
                        // third of the row.
                        Text(
                            modifier = Modifier.weight(1f, true),
                            text = beverage.displayPercentage + "%",
                            fontWeight = FontWeight.SemiBold,
                            style = TextStyle(
                                color = textColor,
                                fontSize = 14.sp,
                                fontFamily = appFontFamily,
                                letterSpacing = (-0.39).sp,
                                textAlign = TextAlign.End
                            )

                        )
                    }
                }

                // Shown only when moreCategory is non-null. It adds a cluster of icons, a "+N
                // qualifier" label and the category's percentage, using the same 2 to 1 split
                // between the left part and the percentage as the rows above.
                breakdown.moreCategory?.let { category ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            Modifier
                                .weight(2f, true),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A spacing of -16dp makes each 20dp icon start 4dp after the previous
                            // one, so three icons span 28dp. The size check uses the full
                            // imageUrls list, while at most the first three icons are drawn.
                            Row(
                                Modifier
                                    .wrapContentSize()
                                    .weight(1f, true),
                                // Icons overlap when more than one is shown
                                horizontalArrangement = Arrangement.spacedBy(
                                    if (category.imageUrls.size == 1) 0.dp else (-16).dp,
                                    Alignment.Start
                                ),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Only the first three URLs are drawn, so a list of five still
                                // shows three icons. An empty list draws no icons and leaves only
                                // the label.
                                category.imageUrls.take(3).forEach {
                                    Image(
                                        modifier = Modifier
                                            .size(20.dp),
                                        painter = it.getImagePainter {
                                            transformations(CircleCropTransformation())
                                        },
                                        contentDescription = null,
                                    )
                                }
                            }

                            // The label is built by concatenation: amount 4 with a qualifier that
                            // resolves to "drinks" gives "+4 drinks". Weight 5 against the icon
                            // cluster's weight 1 gives the text most of the left part, and it is
                            // cut to one line with an ellipsis.
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .weight(5f, true),
                                text = "+" + category.amount.toString() + " " + category.qualifier.getText(
                                    context
                                ),
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 12.sp,
                                    fontFamily = appFontFamily,
                                    letterSpacing = (-0.39).sp,
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                        // The category's share is end aligned in the last third, built the same
                        // way from category.displayPercentage plus a percent sign.
                        Text(
                            modifier = Modifier.weight(1f, true),
                            text = category.displayPercentage + "%",
                            fontWeight = FontWeight.SemiBold,
                            style = TextStyle(
                                color = textColor,
                                fontSize = 14.sp,
                                fontFamily = appFontFamily,
                                textAlign = TextAlign.End
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Placeholder row for a day without liquids. A 20dp circle filled with
 * R.color.ring_progress_background sits where a beverage icon would be, so the text lines up with
 * normal rows. The text is R.string.history_no_liquids, read through the passed Context rather
 * than stringResource, so the caller must supply a Context that can resolve app resources.
 */
@Composable
fun EmptyRowItem(context: Context) {
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    colorResource(R.color.ring_progress_background), CircleShape
                )
                .clip(CircleShape)
        )
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f, true),
            text = context.getString(R.string.history_no_liquids),
            fontWeight = FontWeight.Normal,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                letterSpacing = (-0.39).sp
            )
        )
    }
}
