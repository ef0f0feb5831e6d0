/*
 * Wraps a modal bottom sheet's hide call as a suspend function taking a CoroutineScope, so it can
 * be passed as a ready-made coroutine action.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Wrap a suspending function to become a coroutine action
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetHideCoroutine(private val sheetState: ModalBottomSheetState)
    : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the hide completes, so the calling coroutine resumes only after the
        // sheet is hidden.
        sheetState.hide()
    }
}
