/*
 * Renders a day's goal-history section. It shows a header whose tap sends LaunchViewAllGoalHistory
 * to the caller, then either a placeholder card or one row per goal change read from the view
 * model, and finally a see-more button. The view model is asked for the day's items before its
 * chunkedGoalHistoryToDisplay list is read. Each entry's time string is parsed by DateTimeUtils
 * and re-printed in the device's short time style. A preview draws the placeholder card alone.
 */
package velnora.com.tellarix.hidrateandroid.history.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.history.log.SeeMoreDownButton
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.text.SimpleDateFormat

@Composable
fun GoalHistoryLog(
    modifier: Modifier = Modifier,
    historyDayPageItem: HistoryDayPageItem.GoalHistory,
    goalHistoryViewModel: GoalHistoryLogViewModel,
    actionHandler: ((HistoryDayPageAction) -> Unit)
) {
    // This runs on every recomposition, not once, so the request for the day's items is repeated
    // each time the section redraws.
    goalHistoryViewModel.getGoalHistoryItemsForDay(historyDayPageItem.day)

    Column(
        modifier = modifier.fillMaxWidth().wrapContentSize(align = Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericHeader(stringResource(R.string.history_goal_history)) {
            actionHandler(HistoryDayPageAction.LaunchViewAllGoalHistory)
        }
        // An empty list shows the placeholder card. The see-more button is only placed in the
        // other branch, so it never appears with the placeholder.
        if (goalHistoryViewModel.chunkedGoalHistoryToDisplay.value.isEmpty()) {
            GoalHistoryEmptyResultRowItem()
        } else {
            val goalHistoryItemsToDisplay = goalHistoryViewModel.chunkedGoalHistoryToDisplay.value

            // Every row except the first gets top padding. Every row except the last gets bottom
            // padding, and the last gets it only when the see-more button is hidden. With three
            // items and the button shown, rows 0 and 1 get bottom padding, and row 2 sits directly
            // above the button.
            goalHistoryItemsToDisplay.forEachIndexed { index, entry ->
                GoalHistoryLogViewitem(
                    activityDescription =   entry.activityDescription,
                    time =                  SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(DateTimeUtils.parseParseDateString(entry.time)),
                    goalChange =            entry.goalChange,
                    isMetric =              historyDayPageItem.isFluidInMetric,
                    shouldAddBottomPadding = (index != goalHistoryItemsToDisplay.size - 1) || (index != goalHistoryItemsToDisplay.size - 1) || !goalHistoryViewModel.shouldDisplayViewMoreDownButton(),
                    shouldAddTopPadding = (index != 0),
                    onItemClick =           {  },
                )
            }
            // The view model decides the button's visibility. It is asked here again, separately
            // from the padding checks above.
            SeeMoreDownButton(shouldDisplayViewMoreDownButton = goalHistoryViewModel.shouldDisplayViewMoreDownButton())
        }
    }
}

/**
 * Placeholder card shown when the day has no goal changes. It has rounded corners, a minimum
 * height of 70dp, a circle in the ring-progress background colour and a message.
 */
@Composable
fun GoalHistoryEmptyResultRowItem() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 70.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(cardBackgroundColor),
        contentAlignment = Alignment.TopStart)
    {
        // matchParentSize makes the row take the card's measured size, so its children are centred
        // vertically within at least 70dp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.matchParentSize()
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(50.dp)
                    .background(colorResource(R.color.ring_progress_background), CircleShape)
            )

            Text(
                text = context.getString(R.string.history_no_goal_history),
                modifier = Modifier.padding(start = 14.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                ),
            )
        }
    }
}

/**
 * Design-time preview of the placeholder card only. It needs no view model or day item.
 */
@Preview
@Composable
private fun Preview_EmptyResultRowItem() {
    GoalHistoryEmptyResultRowItem()
}
