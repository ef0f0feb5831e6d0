/*
 * Composes a generic segmented selector: a rounded track with one equal-width cell per item. The
 * caller supplies each cell's content and owns the selection, since the control only reports taps
 * through onSegmentSelected.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.blue2
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.water

/**
 * Shared by the track and every cell, so the filled cell's corners follow the track's.
 */
private val SegmentShape = RoundedCornerShape(8.dp)

/**
 * A row of equal segments, one per entry of segments in list order. The selected one is filled
 * with the water gradient; tapping another calls onSegmentSelected with it.
 */
@Composable
fun <T> GradientSegmentControl(
    segments: List<T>,
    selectedSegment: T,
    onSegmentSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(SegmentShape)
            .background(cardBackgroundColor, SegmentShape)
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is tested with ==, so T's equals decides. If nothing matches, no cell is
        // filled, and every item equal to selectedSegment is filled.
        segments.forEach { segment ->
            val brush = if (segment == selectedSegment) {
                Brush.horizontalGradient(listOf(water, blue2))
            } else {
                // A transparent gradient keeps both branches a Brush and lets the track colour
                // show through.
                Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent))
            }
            // weight(1f) splits the width evenly: three segments in a 300dp track, less 2dp
            // padding on each side, get about 98.7dp each. Tapping the already selected cell also
            // calls onSegmentSelected.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(SegmentShape)
                    .background(brush, SegmentShape)
                    .clickable { onSegmentSelected(segment) }
                    .padding(vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                content(segment)
            }
        }
    }
}
