/*
 * Fills a lazy row with one entry per liquid and hands the content of each entry to
 * LiquidItemContent. It passes along the shared selection state, list state, width and center
 * holders, coroutine scope and view model. Because the key is null, the lazy list tells entries
 * apart by their position. The content-type lambda returns null for every index, so every entry
 * has the same content type.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class LiquidListItems(
    private val items: List<TellarixLiquid>,
    private val listState: LazyListState,
    private val selectedLiquidState: MutableState<TellarixLiquid?>,
    private val maxItemWidthPx: Ref.IntRef,
    private val centerPositionPx: Ref.IntRef,
    private val scope: CoroutineScope,
    private val viewModel: AddLiquidViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = items.size,
            key = null,
            contentType = { index ->
                items[index]
                null
            },
            itemContent = LiquidItemContent(
                items = items,
                listState = listState,
                selectedLiquidState = selectedLiquidState,
                maxItemWidthPx = maxItemWidthPx,
                centerPositionPx = centerPositionPx,
                scope = scope,
                viewModel = viewModel,
            )
        )
    }
}
