/*
 * Renders the monthly drink breakdown card for the history month page from a single
 * HistoryMonthPageItem.Breakdown. MonthBreakdown stacks a header above a 160dp rounded card split
 * into two equal-weight halves. The left half is built by HistoryBreakdownMonthSipList, which
 * lists the top beverages and an optional summary row for the rest. The right half hands
 * allBeverageAmountPair and totalLiquidVolume to HistoryBreakdownDonutChart. The only action
 * leaving this code is LaunchBreakdownDetail, passed to actionHandler from the header's trailing
 * lambda.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageAction
import velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthPageItem

/**
 * Stateless composable: everything shown comes from historyMonthPageItem, and it sends nothing
 * back except through actionHandler.
 */
@Composable
fun MonthBreakdown(
    modifier: Modifier = Modifier,
    historyMonthPageItem: HistoryMonthPageItem.Breakdown,
    actionHandler: (HistoryMonthPageAction) -> Unit
) {
    // wrapContentSize(Alignment.Center) after fillMaxWidth lets the column shrink to its content
    // height and centres it within the width it is given.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header title is a string resource, so it follows the device locale.
        GenericHeader(
            stringResource(R.string.history_breakdown)
        ) {
            // This lambda is the only place the card emits an action, and it always sends the same
            // LaunchBreakdownDetail value.
            actionHandler(HistoryMonthPageAction.LaunchBreakdownDetail)
        }
        // The fixed 160dp height bounds both halves, so the sip list's SpaceEvenly rows and the
        // chart share this vertical space. clip runs before background so the card colour is cut
        // to the 20dp rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(id = R.color.card_background)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The sip list and the chart row each take weight 1F, so each gets half of the card's
            // width.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // It is a RowScope extension, so it can call weight(1F) on its own column inside
                // this Row.
                HistoryBreakdownMonthSipList(historyMonthPageItem)
                // The 12dp padding is applied before weight, so it is inset inside the chart's
                // half rather than added to it.
                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .weight(1F),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // List display mode is passed explicitly, and isMetric is forwarded so the
                    // chart can choose units.
                    HistoryBreakdownDonutChart(
                        modifier = modifier.weight(1F),
                        sipBreakdownItems = historyMonthPageItem.allBeverageAmountPair,
                        totalAmount = historyMonthPageItem.totalLiquidVolume,
                        displayMode = HistoryBreakdownDetailDisplayMode.List,
                        isMetric = historyMonthPageItem.isMetric
                    )
                }
            }
        }
    }
}

/**
 * Draws the left column of the card. It shows either one empty-state item, or one row per top
 * beverage plus an optional moreCategory row.
 */
@Composable
private fun RowScope.HistoryBreakdownMonthSipList(breakdown: HistoryMonthPageItem.Breakdown) {
    // The context is read once and reused to resolve every displayName and qualifier text below.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .weight(1F)
            .fillMaxSize()
            .padding(start = 16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // With no top beverages, only EmptyRowItem is drawn. moreCategory is never shown in that
        // case, because it sits inside the else branch.
        if (breakdown.topBeverageAmountPair.isEmpty()) {
            EmptyRowItem(context = context)
        } else {
            // Each row gives weight 2 to the icon and name and weight 1 to the percentage. For
            // example, in a 150dp-wide row the name part gets 100dp and the percentage gets 50dp.
            breakdown.topBeverageAmountPair.forEach { beverageAmountPair ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name Text inside takes weight 1f, so it fills whatever space the fixed
                    // 20dp icon leaves.
                    Row(
                        modifier = Modifier
                            .weight(2f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon has no content description, so accessibility services skip it
                        // and rely on the name text next to it.
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterVertically),
                            painter = beverageAmountPair.imageUrlOrRes.getImagePainter {
                                // Each icon is cropped to a circle through coil's
                                // CircleCropTransformation before it is drawn.
                                transformations(CircleCropTransformation())
                            },
                            contentDescription = null
                        )
                        // Long beverage names are limited to one line and end in an ellipsis, so
                        // the fixed card height is not exceeded.
                        Text(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            text = beverageAmountPair.displayName.getText(context),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                fontSize = 12.sp,
                                color = textColor,
                                letterSpacing = (-0.39).sp,
                            )
                        )
                    }
                    // The percentage is shown as displayPercentage followed by a percent sign,
                    // with no rounding or formatting here, and right-aligned in its third of the
                    // row.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = "${beverageAmountPair.displayPercentage}%",
                        fontWeight = FontWeight.SemiBold,
                        style = TextStyle(
                            fontFamily = appFontFamily,
                            fontSize = 14.sp,
                            color = textColor,
                            letterSpacing = (-0.39).sp,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }
            // The summary row appears only when moreCategory is non-null. It uses the same 2:1
            // split as the beverage rows so its percentage lines up with theirs.
            breakdown.moreCategory?.let { moreCategory ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Inside this weight-2 area, the icon strip takes weight 1 and the label takes
                    // weight 5, so the label gets five sixths of the space.
                    Row(
                        modifier = Modifier
                            .weight(2f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Overlap the icons unless there is only one
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(
                                if (moreCategory.imageUrls.size == 1) 0.dp else (-16).dp,
                                Alignment.Start
                            ),
                            verticalAlignment = Alignment.Top
                        ) {
                            // At most three icons are drawn, whatever the size of imageUrls. With
                            // -16dp spacing, each 20dp icon starts 4dp after the previous one, so
                            // three icons span 20 + 4 + 4 = 28dp.
                            moreCategory.imageUrls.take(3).forEach { imageUrlOrRes ->
                                Image(
                                    modifier = Modifier
                                        .size(20.dp),
                                    painter = imageUrlOrRes.getImagePainter {
                                        transformations(CircleCropTransformation())
                                    },
                                    contentDescription = null
                                )
                            }
                        }
                        // The label reads as a plus sign, the amount, a space and the qualifier
                        // text resolved from the context, for example "+4 " followed by the
                        // qualifier. It is cut to one line with an ellipsis.
                        Text(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(5f),
                            text = "+${moreCategory.amount} ${moreCategory.qualifier.getText(context)}",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(
                                fontFamily = appFontFamily,
                                fontSize = 12.sp,
                                color = textColor,
                                letterSpacing = (-0.39).sp,
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                    // This percentage uses the same 14sp SemiBold end-aligned style as the
                    // beverage rows, except that it sets no letterSpacing.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = "${moreCategory.displayPercentage}%",
                        fontWeight = FontWeight.SemiBold,
                        style = TextStyle(
                            fontFamily = appFontFamily,
                            fontSize = 14.sp,
                            color = textColor,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }
        }
    }
}
