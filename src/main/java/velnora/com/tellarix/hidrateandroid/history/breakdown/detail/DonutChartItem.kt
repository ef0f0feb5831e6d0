/*
 * Renders a card, as a lazy list item, that holds the donut chart of the detail screen's sip
 * items. Selection flows both ways. A tap on the chart is mirrored into a list index, reported
 * through onIndexChange and scrolled to in the list. The list's selectedIndex is mirrored back so
 * the chart can highlight it.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.breakdown.HistoryBreakdownDetailDisplayMode
import velnora.com.tellarix.hidrateandroid.history.breakdown.HistoryBreakdownDonutChart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The callback is rebuilt only when content, onIndexChange, scope or listState change.
 * selectedIndex is left out of the keys because the lambda never reads it.
 */
@Composable
internal fun ContentHeader(
    configuration: Configuration,
    content: HistoryBreakdownDetailState.Content,
    selectedIndex: Int,
    onIndexChange: (Int) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
) {
        // The chart orders sips in reverse of the list, so indices are mirrored both ways.
        val onChange: (Int) -> Unit = remember(content, onIndexChange, scope, listState) {
            { index: Int ->
                val adjustedIndex = content.data.allSipItems.size - 1 - index

                // The selection is reported right away, before the scroll starts. For example,
                // with 5 sips, chart index 1 becomes list index 3.
                onIndexChange(adjustedIndex)
                // animateScrollToItem suspends, so it runs in the supplied scope rather than in
                // the click handler.
                scope.launch {
                    // A negative adjusted index skips the scroll, though it is still reported
                    // above. With an empty list, for example, any chart index gives a negative
                    // value.
                    if (adjustedIndex >= 0) {
                        listState.animateScrollToItem(adjustedIndex)
                    }
                }
            }
        }

        // The card spans the full screen width and has a fixed height of 260dp, with its padding
        // applied before the rounded clip.
        Box(
            modifier = Modifier
                .width(configuration.screenWidthDp.dp)
                .height(260.dp)
                .padding(
                    start = 16.dp,
                    top = dimensionResource(id = R.dimen.standard_top_margin),
                    end = 16.dp,
                    bottom = 4.dp
                )
                .clip(RoundedCornerShape(20.dp))
                .background(color = cardBackgroundColor)
        ) {
            HistoryBreakdownDonutChart(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(16.dp),
                sipBreakdownItems = content.data.allSipItems,
                totalAmount = content.data.totalVolumeAmount,
                displayMode = HistoryBreakdownDetailDisplayMode.Detail,
                onIndexChange = onChange,
                selectedIndex = if (content.data.allSipItems.isEmpty()) {
                    -1
                } else {
                    // This reverses the mirroring in onChange. With 5 sips, list index 0 becomes
                    // chart index 4. An empty list passes -1 rather than a mirrored value.
                    content.data.allSipItems.size - 1 - selectedIndex
                },
                isMetric = content.data.isMetric
            )
        }
    }
