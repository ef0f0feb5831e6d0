/*
 * A Compose shape outlined along the upper half of an ellipse spanning its bounds.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

private val HalfCircleShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    // The arc runs from the left edge's midpoint over the top to the right edge's midpoint.
    arcTo(
        rect = Rect(Offset.Zero, size),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 180f,
        forceMoveTo = false
    )
    lineTo(0f, size.height)
    close()
}
