/*
 * Draws one circle for the searching animation from a color, a base width and a center given in
 * dp. Size and alpha are read from State holders inside the draw call, so each frame uses their
 * latest animated values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class SearchingCircleDraw(
    private val circleColor: Color,
    private val width: Dp,
    private val centerX: Dp,
    private val centerY: Dp,
    private val sizeDelegate: State<Float>,
    private val alphaDelegate: State<Float>
) :
    (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) {
        with(it) {
            // Dp values are turned into pixels with the DrawScope's density. The radius is width
            // times size, so with a width of 100 dp and a size of 0.5 the radius is 50 dp in
            // pixels.
            drawCircle(
                color = this@SearchingCircleDraw.circleColor,
                radius = this@SearchingCircleDraw.width.toPx() * sizeDelegate.value,
                center = Offset(
                    x = this@SearchingCircleDraw.centerX.toPx(),
                    y = this@SearchingCircleDraw.centerY.toPx()
                ),
                alpha = alphaDelegate.value
            )
        }
    }
}
