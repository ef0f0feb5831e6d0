/*
 * Renders one sip row of the breakdown list as a lazy item. The row is marked selected when its
 * own index equals the shared selectedIndex, and a tap is forwarded to onIndexChange as its list
 * position.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import velnora.com.tellarix.hidrateandroid.history.breakdown.SipBreakdownItem

internal class BreakdownItemContent(
    private val index: Int,
    private val selectedIndex: Int,
    private val viewState: HistoryBreakdownDetailState.Content,
    private val sipBreakdownItem: SipBreakdownItem,
    private val onIndexChange: (Int) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // This is remembered against onIndexChange, so the row keeps one callback instance while
        // the handler is unchanged. It passes the position through as is, unlike the chart's
        // mirrored index.
        val onItemClick = remember(onIndexChange) {
            { position: Int -> onIndexChange(position) }
        }

        BreakdownViewItem(
            sipBreakdownItem = sipBreakdownItem,
            selected = index == selectedIndex,
            onItemClick = onItemClick,
            position = index,
            isMetric = viewState.data.isMetric
        )
    }
}
