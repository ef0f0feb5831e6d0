/*
 * Draws the donut-chart card at the head of the breakdown detail list and keeps the chart's
 * selection in step with the list's. The chart orders sip items opposite to the list, so each
 * index passed between them is mirrored as size - 1 - index. A chart tap updates the shared
 * selected index through the callback, then scrolls the list to that row in the given coroutine
 * scope.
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

internal class ContentStateItemContent(
    private val configuration: Configuration,
    private val viewState: HistoryBreakdownDetailState.Content,
    private val selectedIndex: Int,
    private val onIndexChange: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // The card spans the full screen width and a fixed 260 dp height. Padding is applied
        // before clipping, so the rounded background sits inset from the edges.
        Box(
            modifier = Modifier
                .width(configuration.screenWidthDp.dp)
                .height(260.dp)
                .padding(
                    start = 16.dp,
                    top = dimensionResource(R.dimen.standard_top_margin),
                    end = 16.dp,
                    bottom = 4.dp
                )
                .clip(RoundedCornerShape(20.dp))
                .background(cardBackgroundColor),
        ) {
            HistoryBreakdownDonutChart(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(16.dp),
                allBreakdownItems = viewState.data.allSipItems,
                totalVolumeAmount = viewState.data.totalVolumeAmount,
                displayMode = HistoryBreakdownDetailDisplayMode.Detail,
                onItemSelected = { index ->
                    // Convert the chart index to the reversed list index
                    val reversedIndex = viewState.data.allSipItems.size - 1 - index
                    onIndexChange(reversedIndex)
                    coroutineScope.launch {
                        // Mirroring gives a negative value when the chart index is at or past the
                        // item count (5 items, chart index 5 gives -1), and scrolling is skipped
                        // then.
                        if (reversedIndex >= 0) {
                            listState.animateScrollToItem(reversedIndex)
                        }
                    }
                },
                selectedItemIndex = if (viewState.data.allSipItems.isEmpty()) {
                    -1
                } else {
                    // With 5 items and list index 0 selected, the chart highlights its index 4; an
                    // empty list passes -1 instead.
                    viewState.data.allSipItems.size - 1 - selectedIndex
                },
                isMetric = viewState.data.isMetric,
            )
        }
    }
}
