/*
 * Composes one row of the quick add list: it looks up the item at the given position and draws it
 * with QuickAddCell, passing the metric setting from the content state plus the shared selection,
 * sheet state and action handler. Change bits for scope and position are worked out first and
 * decide whether the row is redrawn or skipped.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListState
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

import kotlin.jvm.internal.Lambda

@Suppress("UnusedPrivateMember", "UnusedParameter")
@ExperimentalMaterialApi
internal class QuickAddItemLambda(
    private val items: List<QuickAdd>,
    private val state: DrinkListState.Content,
    private val selectedQuickAddIndexPairState: MutableState<Pair<QuickAdd, Int>?>,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(4),
    (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C180@8239L26:LazyDsl.kt#428nma")
        // Mark the scope and index as changed or unchanged when the caller left them undecided
        var dirtyFlags = if (changed and 0x0E == 0) {
            (if (composer.changed(itemScope)) 0x04 else 0x02) or changed
        } else {
            changed
        }
        if (changed and 0x70 == 0) {
            dirtyFlags = dirtyFlags or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skipping needs the bits under mask 0x2DB to equal 0x92, meaning scope and position are
        // unchanged (0x02, 0x10) and the caller set bit 0x80. For example, changed = 0 with both
        // unchanged gives 0x12, so the row is still drawn.
        if (dirtyFlags and 0x2DB != 0x92 ||
            !composer.skipping
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirtyFlags,
                    -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)",
                )
            }
            // The indexing throws if the position lies outside the list.
            val item = items[index]
            // Only the position bits (0x70) of dirtyFlags are kept, and a fixed 0x08 is added. The
            // caller's dirty bits move up three places, so 0x380 becomes 0x1C00.
            QuickAddCell(
                quickAdd = item,
                index,
                state.isMetric,
                selectedQuickAddIndexPairState,
                bottomSheetState,
                actionHandler,
                composer,
                (((dirtyFlags and 0x70) or (dirtyFlags and 0x0E)) and 0x70) or
                    0x08 or
                    (dirty shl 0x03 and 0x1C00) or
                    (dirty shl 0x03 and 0xE000) or
                    (dirty shl 0x03 and 0x70000),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
