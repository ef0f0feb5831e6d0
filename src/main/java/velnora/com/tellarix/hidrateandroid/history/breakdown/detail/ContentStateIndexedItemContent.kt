/*
 * Renders one sip row of the breakdown list as a lazy-list item. The row is marked selected when
 * its index equals the selected index, and taps go back through the index-change callback.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import velnora.com.tellarix.hidrateandroid.history.breakdown.SipBreakdownItem

internal class ContentStateIndexedItemContent(
    private val index: Int,
    private val selectedIndex: Int,
    private val viewState: HistoryBreakdownDetailState.Content,
    private val sipBreakdownItem: SipBreakdownItem,
    private val onIndexChange: (Int) -> Unit,
    private val dirty: Int
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        BreakdownViewItem(
            item = sipBreakdownItem,
            isSelected = index == selectedIndex,
            onItemSelected = remember(onIndexChange) { { selected -> onIndexChange(selected) } },
            index = index,
            isMetric = viewState.data.isMetric,
        )
    }
}
