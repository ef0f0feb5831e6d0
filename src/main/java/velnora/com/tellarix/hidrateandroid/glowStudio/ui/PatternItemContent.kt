/*
 * Draws one tappable card for a pattern in a lazy list, outlined when selected, and passes that
 * pattern to the callback when tapped.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.textColor

private class PatternItemContent(
    private val isSelected: Boolean,
    private val onPatternSelected: (Pattern) -> Unit,
    private val pattern: Pattern,
) {
    /**
     * Because this is an operator extension on LazyItemScope, an instance can only be called like
     * a function from inside a lazy list item.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        val cardShape = RoundedCornerShape(20.dp)
        // Only a selected card gets a 1.5 dp outline. A null border leaves unselected cards with
        // none.
        val borderStroke = if (isSelected) {
            BorderStroke(1.5.dp, textColor)
        } else {
            null
        }
        // Keyed on both values, so recomposition reuses one click lambda until the callback or
        // pattern changes.
        val onClick = remember(onPatternSelected, pattern) { { onPatternSelected(pattern) } }

        // Clipping to the same 20 dp shape before clickable keeps the ripple inside the rounded
        // corners.
        Card(
            modifier = Modifier
                .widthIn(min = 140.dp)
                .clip(RoundedCornerShape(20.dp))
                .clickable(onClick = onClick),
            shape = cardShape,
            border = borderStroke,
            elevation = 0.dp,
        ) {
            PatternCardContent(pattern = pattern)
        }
    }
}
