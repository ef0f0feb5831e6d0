/*
 * Records which quick add the user picked, along with its list position, and then collapses the
 * bottom sheet.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

@ExperimentalMaterialApi
internal suspend fun collapseAfterQuickAddSelect(
    selectedQuickAddIndexPairState: MutableState<Pair<QuickAdd, Int>?>,
    item: QuickAdd,
    index: Int,
    bottomSheetState: BottomSheetScaffoldState,
) {
    // This is set before the suspending collapse, so the selection stays recorded even if the
    // collapse is cancelled.
    selectedQuickAddIndexPairState.value = Pair(item, index)
    bottomSheetState.bottomSheetState.collapse()
}
