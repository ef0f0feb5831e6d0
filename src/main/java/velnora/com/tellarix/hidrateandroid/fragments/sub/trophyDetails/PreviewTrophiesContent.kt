/*
 * Renders ContentState with no padding, fixed trophy content taken from
 * TrophiesViewModel.trophies, and an empty callback that ignores every event.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
private fun PreviewTrophiesContent() {
    ContentState(
        PaddingValues(0.dp),
        0,
        TrophiesViewModel.TrophiesState.Content(TrophiesViewModel.trophies),
    ) {}
}
