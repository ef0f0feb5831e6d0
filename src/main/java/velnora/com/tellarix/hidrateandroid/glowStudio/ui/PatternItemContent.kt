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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import velnora.com.design.theme.TellarixTypography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.material.Text
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.textColor

internal class PatternItemContent(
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

/**
 * Inside of a pattern card: a dot for each of the pattern's colors above its name.
 */
@Composable
private fun PatternCardContent(pattern: Pattern) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            pattern.colorList.distinct().forEach { color ->
                Box(modifier = Modifier.size(12.dp).background(Color(color), CircleShape))
            }
        }
        Text(text = pattern.name, style = TellarixTypography.normal, color = textColor)
    }
}
