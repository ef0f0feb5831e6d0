/*
 * Renders the overview section of a history day page as a heading over two rows of two cards:
 * intake against goal, percent of goal, current streak and bottles saved. DayOverview reads every
 * value from one HistoryDayPageItem.Overview, turns each into a display string, and passes title
 * and body pairs to OverviewCard. OverviewCard extends RowScope so it can use weight, which means
 * it can only be called inside a Row. Both water amounts are formatted with
 * getDisplayStringFromAmountMl using the item's isMetric flag.
 */
package velnora.com.tellarix.hidrateandroid.history.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl

@Composable
fun DayOverview(
    modifier: Modifier = Modifier,
    historyDayPageItem: HistoryDayPageItem.Overview
) {
    // fillMaxWidth followed by wrapContentSize(Center) gives the column the full width but centers
    // its content at its measured size. Children then line up at the start edge within that
    // content.
    Column (modifier = modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.history_overview),
            style = TextStyle(
                color = colorResource(R.color.text_color),
                fontSize = 20.sp,
                fontFamily = appFontFamily,
            ),
            fontWeight = FontWeight(600),
            modifier = Modifier.padding(start = 16.dp),
        )
        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The unit label uses the same isMetric flag as both amounts below, so the suffix
            // always matches the converted numbers.
            val suffix = if (historyDayPageItem.isMetric) stringResource(R.string.add_liquid_ml) else stringResource(R.string.add_liquid_oz)
            // Both the sip total and the goal go through the same formatter with the same flag,
            // and a single suffix follows them. If the formatter returns 1500 and 2000, the body
            // reads "1500 / 2000" followed by the ml or oz label.
            OverviewCard(
                title = stringResource(R.string.progress_header),
                body = "${historyDayPageItem.sumOfSips.getDisplayStringFromAmountMl(historyDayPageItem.isMetric)} / ${historyDayPageItem.dayGoal.getDisplayStringFromAmountMl(
                    historyDayPageItem.isMetric
                )} $suffix")
            // The percentage is shown exactly as stored with a percent sign appended. Nothing here
            // clamps it, so a value above 100 appears unchanged.
            OverviewCard(title = stringResource(R.string.percent_goal_header),
                body = "${historyDayPageItem.percentageOfGoal}%")
        }
        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The streak count is followed by the history_days label, and that label is the same
            // for every count.
            OverviewCard(title = stringResource(R.string.current_streak_header), body = "${historyDayPageItem.currentStreak} ${stringResource(R.string.history_days)}")
            // The %d conversion accepts only integral values. A non-integer bottlesSaved would
            // throw IllegalFormatConversionException while composing.
            OverviewCard(title = stringResource(R.string.bottles_saved_header), body = "${String.format("%d", (historyDayPageItem.bottlesSaved))}")
        }
    }
}

@Composable
private fun RowScope.OverviewCard(
    title: String,
    body: String) {
    // Modifier order matters here. The 16dp padding comes first, so it stays outside the card's
    // background. weight(1f) on both cards splits the row's width equally between them, with a
    // minimum size of 170 by 80dp. clip runs before background so that the fill takes the 20dp
    // rounded shape.
    Box (modifier = Modifier.padding(16.dp).defaultMinSize(minWidth = 170.dp, minHeight = 80.dp).weight(1f).clip(shape = RoundedCornerShape(20.dp)).background(color = cardBackgroundColor),
        contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                color = colorResource(R.color.text_color_secondary),
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.5.sp,
                ),
                modifier = Modifier.padding(top = 14.dp, start = 14.dp),
            )
            AutoSizeText(
                text = body,
                textStyle = TextStyle(
                    fontSize = 20.sp,
                    fontFamily = appFontFamily,
                ),
                modifier = Modifier.padding(top = 8.dp, start = 14.dp),
            )
        }
    }
}

/**
 * The card is wrapped in a Row because OverviewCard is a RowScope extension and cannot be called
 * outside a Row.
 */
@Composable
@Preview
private fun Preview_OverviewCard() {
    Row (modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        OverviewCard(title = "Title", body = "Body")
    }
}
