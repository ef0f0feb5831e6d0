/*
 * Builds the breakdown detail screen as a scaffold with a fixed top bar and a body that switches
 * on the state. Only the content state is interactive. Index selections are wrapped as
 * UpdateWithIndex actions, and the same actionHandler is also passed to ContentState directly.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.tellarix.exhaustive

internal class HistoryBreakdownDetailContent(
    private val state: HistoryBreakdownDetailState,
    private val actionHandler: (HistoryBreakdownAction) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { HistoryBreakdownDetailTopBar() }
        ) { paddingValues ->
            when (state) {
                is HistoryBreakdownDetailState.Content -> {
                    // This is keyed on actionHandler, so the same callback instance is passed down
                    // while the handler is unchanged.
                    val selectIndexCallback = remember(actionHandler) {
                        { index: Int ->
                            actionHandler(HistoryBreakdownAction.UpdateWithIndex(index))
                        }
                    }

                    // selectedIndex is read from the state object, so this screen keeps no
                    // selection of its own.
                    ContentState(
                        viewState = state,
                        paddingValues = paddingValues,
                        selectedIndex = state.selectedIndex,
                        onIndexChange = selectIndexCallback,
                        actionHandler = actionHandler
                    )
                }

                is HistoryBreakdownDetailState.Error -> {
                    // The error and loading bodies receive only the scaffold padding and no
                    // handler.
                    ErrorState(paddingValues = paddingValues)
                }

                is HistoryBreakdownDetailState.Loading -> {
                    LoadingState(paddingValues = paddingValues)
                }
            }.exhaustive
        }
    }
}
