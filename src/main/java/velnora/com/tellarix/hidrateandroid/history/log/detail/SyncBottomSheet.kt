/*
 * Moves a bottom sheet scaffold's sheet to a requested expanded or collapsed value by launching a
 * coroutine in the supplied scope.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class SyncBottomSheet(
    private val coroutinesScope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState
) {
    /**
     * expand and collapse suspend while the sheet animates, so each call starts its own coroutine
     * and returns the Job at once.
     */
    operator fun invoke(bottomSheetValue: BottomSheetValue) = coroutinesScope.launch {
        when (bottomSheetValue) {
            BottomSheetValue.Expanded -> sheetState.bottomSheetState.expand()
            BottomSheetValue.Collapsed -> sheetState.bottomSheetState.collapse()
        }
    }
}
