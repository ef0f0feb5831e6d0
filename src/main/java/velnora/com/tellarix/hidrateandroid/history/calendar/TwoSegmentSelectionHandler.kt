/*
 * Writes each string it receives into the wrapped MutableState, so readers of that state
 * recompose.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.runtime.MutableState

private class TwoSegmentSelectionHandler(private val selectedTwoSegment : MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(it : String) {
        this.selectedTwoSegment.value = it
    }
}
