/*
 * Click action for the scaffold's liquid list. It reports the current selection to the callback,
 * then collapses the bottom sheet in a coroutine launched on the given scope.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Passes the selected liquid to the callback and collapses the bottom sheet
 */
@OptIn(ExperimentalMaterialApi::class)
    internal class ScaffoldSelectAction(
        private val selectedLiquidState :  MutableState<TellarixLiquid>,
        private val scope: CoroutineScope,
        private val updateCallback :  (TellarixLiquid) -> Unit,
        private val bottomSheetState :  BottomSheetScaffoldState
    ) : () -> Unit {
    override fun invoke() {
        //  Set Liquid
        selectedLiquidState.value?.also {
            // Runs synchronously before the collapse is launched, so the callback gets the
            // selection first.
            updateCallback(it)
        }
        //  Close the BottomSheet
        return scope.launch {
            // collapse suspends while it animates. Launching it lets invoke return at once, and
            // the Job is discarded.
            bottomSheetState.bottomSheetState.collapse()
        }.run {  }
    }
}
