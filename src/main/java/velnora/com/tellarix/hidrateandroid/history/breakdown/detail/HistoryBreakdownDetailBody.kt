/*
 * Renders the breakdown detail screen from one state value. It uses a full-size Scaffold with a
 * toolbar, and its body shows the content view, an error view or a loading view depending on the
 * state. The same action handler goes both to a remembered ContentSelectionHandler and straight to
 * the content view.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.tellarix.exhaustive

import kotlin.Unit

class HistoryBreakdownDetailBody(
    private val viewState: HistoryBreakdownDetailState,
    private val actionHandler: (HistoryBreakdownAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Toolbar()
            }
        ) { paddingValues ->
            when (viewState) {
                is HistoryBreakdownDetailState.Content -> {
                    // This is -1 unless the ViewModel has set a selection on this Content state.
                    val selectedIndex = viewState.selectedIndex
                    // Recreated only when the action handler changes
                    val handler = remember(actionHandler) {
                        ContentSelectionHandler(actionHandler = actionHandler)
                    }
                    // The Scaffold's paddingValues are passed to every branch so its body stays
                    // clear of the toolbar.
                    ContentState(viewState, paddingValues, selectedIndex, handler, actionHandler)
                }

                HistoryBreakdownDetailState.Error -> ErrorState(paddingValues)
                HistoryBreakdownDetailState.Loading -> LoadingState(paddingValues)
            }.exhaustive
        }
    }
}
