/*
 * Renders one card in a goal-history list that shows a single goal change. An up or down icon is
 * picked from the sign of goalChange. A left column shows the time above the formatted amount and
 * its unit, and a right column shows the activity description. The caller passes every value
 * already prepared, and a tap anywhere on the card goes to onItemClick.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl

/**
 * The top and bottom padding flags each add 4dp, so two neighbouring items with the defaults sit
 * 8dp apart. Turning off a flag removes that item's share of the gap.
 */
@Composable
fun GoalHistoryLogViewitem(
    activityDescription: String,
    time: String,
    goalChange: Float,
    isMetric: Boolean,
    shouldAddBottomPadding: Boolean = true,
    shouldAddTopPadding: Boolean = true,
    onItemClick: () -> Unit,
) {
    // Padding comes before clip and background, so the margin stays outside the rounded card.
    // Clickable comes after clip, so the touch feedback stays inside the 20dp corners.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = if (shouldAddTopPadding) 4.dp else 0.dp,
                bottom = if (shouldAddBottomPadding) 4.dp else 0.dp,
            )
            .defaultMinSize(minHeight = 70.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(cardBackgroundColor)
            .clickable {
                onItemClick()
            }, contentAlignment = Alignment.TopStart
    ) {
        // The Row is the Box's only child and uses matchParentSize, so it does not make the Box
        // bigger. The card's height is therefore the 70dp minimum, and the Row is centred
        // vertically within it.
        Row(
            modifier = Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The test is goalChange >= 0, so a change of zero shows the up icon. In the preview,
            // 4f gives the up icon, and a value such as -4f would give the down icon.
            Image(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(50.dp),
                painter = painterResource(
                    id = if (goalChange >= 0) R.drawable.ic_goal_change_up else R.drawable.ic_goal_change_down
                ),
                contentDescription = null
            )
            // The weights are 1 here and 2 on the right column. After the image is placed, this
            // column gets one third of the remaining width and the description column gets two
            // thirds.
            Column(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = time,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color_50_perc),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    ),
                )
                // isMetric chooses both this unit label and the number formatting below, so the
                // number and its unit always match.
                val addLiquidText = if (isMetric) {
                    stringResource(id = R.string.add_liquid_ml)
                } else {
                    stringResource(id = R.string.add_liquid_oz)
                }
                val amountChangeString =
                    goalChange.getDisplayStringFromAmountMl(isMetric) + " " + addLiquidText
                Text(
                    text = amountChangeString,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    )
            }
            Column(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .weight(2f, true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // The description is kept to one line and ends with an ellipsis if it does not fit
                // in the right column.
                Text(
                    text = activityDescription,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFF5F5F5
)
@Composable
fun Preview_GoalHistoryViewItem() {
    // This preview uses the default padding flags and an empty trailing lambda as the click
    // handler.
    GoalHistoryLogViewitem("Elevation increased", "11:56 PM", 4f, true) {

    }
}
