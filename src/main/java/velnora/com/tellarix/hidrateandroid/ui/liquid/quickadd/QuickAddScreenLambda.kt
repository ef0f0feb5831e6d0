/*
 * Composes the screen body inside the scaffold's padding, choosing by the DrinkListState held at
 * construction: a loading view, the quick add content, or an error view. Each branch sits in its
 * own replaceable group with a distinct key, so a change of state swaps the composed subtree
 * instead of reusing the old one's slots. The whole body is skipped when the padding is unchanged
 * and the composer allows skipping.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListState
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

@ExperimentalMaterialApi
internal class QuickAddScreenLambda(
    private val state: DrinkListState,
    private val selectedQuickAddIndexPairState: MutableState<Pair<QuickAdd, Int>?>,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val actionHandler: (DrinkListAction) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(3),
    (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirtyFlags = changed
        // When the caller left the padding bits at zero, the composer is asked instead: 0x04 if
        // the padding changed, 0x02 if not.
        if (dirtyFlags and 0x0E == 0) {
            dirtyFlags = dirtyFlags or if (composer.changed(paddingValues)) 0x04 else 0x02
        }
        // Skipping needs the bits under 0x5B to equal 0x12. That means the padding is unchanged
        // (0x02), the caller set bit 0x10, and 0x01, 0x08 and 0x40 are clear.
        if (dirtyFlags and 0x5B != 0x12 ||
            !composer.skipping
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -285561879,
                    dirtyFlags,
                    -1, "velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddScreen.<anonymous>.<anonymous> (QuickAddUI.kt:85)",
                )
            }
            when (state) {
                DrinkListState.Loading -> {
                    composer.startReplaceableGroup(-1726469420)
                    LoadingState(paddingValues, composer, dirtyFlags and 0x0E)
                    composer.endReplaceableGroup()
                }
                is DrinkListState.Content -> {
                    composer.startReplaceableGroup(-1726469343)
                    // Padding bits pass through and a fixed 0x01C0 is set. The caller's dirty bits
                    // shift up three places into 0xE000, so 0x1C00 becomes 0xE000.
                    ContentState(
                        paddingValues, state,
                        selectedQuickAddIndexPairState,
                        bottomSheetState, actionHandler, composer,
                        ((dirtyFlags and 0x0E) or 0x01C0 or
                            (dirty shl 0x03 and 0xE000)),
                    )
                    composer.endReplaceableGroup()
                }
                DrinkListState.Error -> {
                    composer.startReplaceableGroup(-1726468964)
                    ErrorState(paddingValues, composer, dirtyFlags and 0x0E)
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any other state opens and closes an empty group, which keeps group nesting
                    // balanced, and then throws NoWhenBranchMatchedException.
                    composer.startReplaceableGroup(-1726473138)
                    composer.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
            }.exhaustive
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
