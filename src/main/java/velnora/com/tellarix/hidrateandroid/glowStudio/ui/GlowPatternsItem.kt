/*
 * Shows the pattern picker as one lazy-list item and keeps the highlighted pattern in a
 * MutableState shared with the caller.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioAction

class GlowPatternsItem(
    private val patterns: List<Pattern>,
    private val actionHandler: (GlowStudioAction) -> Unit,
    private val selectedPattern: MutableState<Pattern?>
) {
    @Composable
    fun LazyItemScope.Item() {
        Patterns(
            selectedPattern = selectedPattern.value,
            patterns = patterns,
            onPatternSelected = {
                actionHandler.invoke(GlowStudioAction.PatternSelected(it))
                selectedPattern.value = it
            })
    }
}
