/*
 * Builds the Compose UI for the drink log section of a history day page: a header with a chevron
 * action, then either an empty-state row or a list of sip rows, then an animated down chevron.
 * DrinkLog pushes the item's sip list into DrinkLogViewModel on each composition and then reads
 * back chunkedSipItemsToDisplay and shouldDisplayViewMoreDownButton, so the list must be set
 * before those are read. Header taps and sip taps become HistoryDayPageAction values passed to
 * actionHandler. GenericHeader and GenericSyncHeader share one pattern for the action icon: it
 * stays in the layout, and hiding it makes it transparent and removes its click handling.
 */
package velnora.com.tellarix.hidrateandroid.history.log

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.appPrimaryColor
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageItem
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Renders one drink log card of a history day page; the unit flag comes from
 * historyDayPageItem.isFluidInMetric and is passed unchanged to each row.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalUnitApi::class)
@Composable
fun DrinkLog(
    modifier: Modifier = Modifier,
    historyDayPageItem: HistoryDayPageItem.DrinkLog,
    drinkLogViewModel: DrinkLogViewModel,
    actionHandler: (HistoryDayPageAction) -> Unit
) {
    val sipItems = historyDayPageItem.bottleSipList
    // Runs in the composable body, so it repeats on every recomposition; it must come before the
    // reads of chunkedSipItemsToDisplay and shouldDisplayViewMoreDownButton below, which depend on
    // the list set here.
    drinkLogViewModel.setSipItems(sipItems)

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val headerTitle = stringResource(id = R.string.history_drink_log)
        // Tapping the header chevron asks the page to open the full drink log rather than
        // expanding this list in place.
        GenericHeader(title = headerTitle) {
            actionHandler(HistoryDayPageAction.LaunchViewAllDrinkLog)
        }
        // With no sips only the placeholder row is shown, and neither the view model's chunked
        // list nor the down chevron is composed.
        if (sipItems.isEmpty()) {
            DrinkLogEmptyResultRowItem()
        } else {
            val chunkedSipItems = drinkLogViewModel.chunkedSipItemsToDisplay.value
            // Bottom padding is false only for the last row when the down chevron is shown; e.g.
            // with 3 rows and the chevron visible, indices 0 and 1 get it and index 2 does not,
            // while with the chevron hidden all three do; top padding is skipped only for index 0.
            chunkedSipItems.forEachIndexed { index, drinkLogItem ->
                DrinkLogViewItem(
                    sip = drinkLogItem.sip,
                    bottle = drinkLogItem.bottle,
                    liquid = drinkLogItem.liquid,
                    isMetric = historyDayPageItem.isFluidInMetric,
                    shouldAddBottomPadding = index != chunkedSipItems.size - 1 ||
                            !(index == chunkedSipItems.size - 1 &&
                                    drinkLogViewModel.shouldDisplayViewMoreDownButton()),
                    shouldAddTopPadding = index != 0,
                    false,
                ) { sip ->
                    actionHandler(HistoryDayPageAction.SipClicked(sip))
                }
            }
            // Uses the same flag as the last row's padding, so the gap under that row and the
            // chevron never both appear.
            SeeMoreDownButton(drinkLogViewModel.shouldDisplayViewMoreDownButton())
        }
    }
}

@Composable
fun SeeMoreDownButton(shouldDisplayViewMoreDownButton: Boolean) {
    // The chevron row animates in and out when the flag changes rather than appearing abruptly.
    AnimatedVisibility(visible = shouldDisplayViewMoreDownButton) {
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic_down_chevron),
                contentDescription = null,
                tint = appPrimaryColor,
                modifier = Modifier.padding(vertical = 10.dp)
            )
        }
    }
}

/**
 * Placeholder card shown when a day has no sips: a grey circle and a message inside a rounded card
 * at least 70dp tall.
 */
@Composable
fun DrinkLogEmptyResultRowItem() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 70.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(cardBackgroundColor)
            .padding(vertical = 10.dp)
    ) {
        // matchParentSize makes the row take the Box's size, so vertical centring applies across
        // the whole minimum height rather than just the content.
        Row(
            Modifier
                .matchParentSize()
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(
                        color = colorResource(id = R.color.ring_progress_background),
                        shape = CircleShape
                    )
            )
            // The text is read through the current Context rather than stringResource.
            Text(
                text = context.getString(R.string.history_no_drink),
                Modifier.padding(start = 10.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = (-0.39).sp,
                )
            )
        }
    }
}

/**
 * Design-time preview of the empty-state row only.
 */
@Preview
@Composable
private fun Preview_EmptyResultRowItem() {
    DrinkLogEmptyResultRowItem()
}

/**
 * Renders a generic header used across history drink log, displaying a title and the sync time
 * of when the dataset was last saved
 */
@Composable
fun GenericSyncHeader(
    title: String,
    date: Date,
    hideAction: Boolean = false,
    onClicked: () -> Unit
) {
    // Formats the time in the device locale's short style, usually hours and minutes without
    // seconds; the date part of the value is dropped.
    val time = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(date)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The title, sync icon and time sit in this row, while the chevron is drawn over its end
        // by aligning the Surface to CenterEnd in the enclosing Box.
        Row(
            Modifier
                .align(Alignment.CenterStart)
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(end = 8.dp),
                fontWeight = FontWeight.SemiBold,
                style = TellarixTypography.title
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_last_sync),
                contentDescription = null,
                Modifier.size(16.dp),
                tint = colorResource(id = R.color.text_color_secondary)
            )
            Text(
                text = time,
                modifier = Modifier.padding(start = 4.dp),
                fontWeight = FontWeight.Normal,
                style = TellarixTypography.toggleText.copy(
                    color = colorResource(id = R.color.text_color_secondary)
                )
            )
        }
        val interactionSource = remember { MutableInteractionSource() }
        val rippleColor = colorResource(id = R.color.ripple_color)
        // When hidden the icon keeps its 12dp padding and size but is fully transparent and has no
        // clickable, so the header height and layout match the visible case while taps do nothing.
        val modifier = if (hideAction) {
            Modifier
                .padding(12.dp)
                .align(Alignment.CenterEnd)
                .alpha(0f)
        } else {
            // clickable comes before padding, so the touch area includes the 12dp padding around
            // the icon; the ripple is drawn with a 36dp radius.
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        radius = 36.dp,
                        color = rippleColor,
                    ),
                    onClick = { onClicked() }
                )
                .padding(12.dp)
                .align(Alignment.CenterEnd)
        }
        // A transparent Surface hosts the chevron, so only the modifier chosen above decides
        // whether it responds to taps.
        Surface(
            modifier,
            color = Color.Transparent,
            content = {
                Icon(
                    painterResource(id = R.drawable.ic_down_chevron),
                    contentDescription = null,
                    tint = appPrimaryColor
                )
            }
        )
    }
}

/**
 * Plain header with a title and a chevron action; unlike GenericSyncHeader it shows no time, and
 * it lays the icon out as a row child.
 */
@Composable
fun GenericHeader(
    title: String,
    hideAction: Boolean = false,
    onClicked: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all remaining width and ellipsizes it to one line, so a long
        // title cannot push the chevron off screen.
        Text(
            text = title,
            modifier = Modifier
                .padding()
                .weight(1f),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TellarixTypography.title
        )
        val interactionSource = remember { MutableInteractionSource() }
        val rippleColor = colorResource(id = R.color.ripple_color)
        // Hidden mode keeps the 12dp padding and alpha 0 so the row height stays the same, but it
        // drops the clip and the clickable.
        val modifier = if (hideAction) {
            Modifier
                .padding(12.dp)
                .alpha(0f)
        } else {
            // Clipping to a circle before clickable bounds the ripple to the round shape;
            // GenericSyncHeader does not clip.
            Modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        radius = 36.dp,
                        color = rippleColor,
                    ),
                    onClick = { onClicked() }
                )
                .padding(12.dp)
        }
        Surface(
            modifier = modifier,
            color = Color.Transparent,
            content = {
                Icon(
                    painterResource(id = R.drawable.ic_down_chevron),
                    contentDescription = null,
                    tint = appPrimaryColor
                )
            }
        )
    }
}

/**
 * Design-time preview of GenericHeader with a sample title and a no-op click.
 */
@Preview
@Composable
private fun Preview_Header() {
    GenericHeader(
        title = "Test",
        onClicked = {}
    )
}
