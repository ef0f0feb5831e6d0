/*
 * Renders the calendar sheet by collecting the fragment's view model state with lifecycle
 * awareness and handing each value, with zero padding, to the fragment's CalendarScreen.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle

internal class CalendarScreenContent(
    private val fragment: CalendarBottomSheetFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Until the flow emits, the state starts as CalendarPageState.Loading.
        val state by fragment.viewModel.state.flowWithLifecycle()
            .collectAsState(CalendarPageState.Loading)
        fragment.CalendarScreen(
            state = state,
            paddingValues = PaddingValues(0.dp)
        )
    }
}
