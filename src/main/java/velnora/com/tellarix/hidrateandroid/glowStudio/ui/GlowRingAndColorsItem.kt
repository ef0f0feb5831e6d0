/*
 * Lays out one lazy-list item with a ring preview of the current pattern above that pattern's row
 * of color choices, both read from the same Content state.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioAction
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioState

class GlowRingAndColorsItem(
    private val content: GlowStudioState.Content,
    private val actionHandler: (GlowStudioAction) -> Unit
) {
    @Composable
    fun LazyItemScope.Item() {
        GlowRing(
            pattern = content.pattern
        )

        Spacer(Modifier.height(20.dp))
        // Only the color row gets the action handler, while the ring only redraws from
        // content.pattern.
        GlowColors(content.pattern, actionHandler = actionHandler)
    }
}
