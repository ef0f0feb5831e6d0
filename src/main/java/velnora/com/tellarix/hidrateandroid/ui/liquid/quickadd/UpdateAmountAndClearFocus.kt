/*
 * Applies the edited amount of a quick add through updateQuickAdd and then clears keyboard focus.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.QuickAdd

import kotlinx.coroutines.CoroutineScope

internal fun updateAmountAndClearFocus(
    focusManager: FocusManager,
    amountDisplayState: MutableState<TextFieldValue>,
    isMetric: Boolean,
    resetValueOnFocusRemoved: MutableState<Boolean>,
    scope: CoroutineScope,
    item: QuickAdd,
    actionHandler: (DrinkListAction) -> Unit,
    index: Int,
) {
    updateQuickAdd(
        amountDisplayState,
        isMetric,
        resetValueOnFocusRemoved,
        scope,
        item,
        actionHandler,
        index,
    )
    // Passing true forces focus to be cleared even when the focused element would hold on to it.
    // This runs only after updateQuickAdd has returned.
    focusManager.clearFocus(true)
}
