/*
 * Recomputes a list item's display size and top padding from how far its horizontal center lies
 * from a reference center line, each time the item's layout coordinates are reported. The two
 * Ref.IntRef holders are read on every call, so new width or center values take effect at the next
 * layout pass.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

internal class ItemPositionTracker(
    private val maxItemWidthPx: Ref.IntRef,
    private val centerPositionPx: Ref.IntRef,
    private val size: MutableState<Dp>,
    private val paddingTop: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // Integer halving truncates, so a max width of 201 adds 100; an item whose left edge is at
        // 100px then centers at 200px.
        val itemCenterPositionPx = it.positionInWindow().x + maxItemWidthPx.element / 2
        // With a center line at 540px and an item center of 200px, the offset is 340.
        val xCenterOffsetPx = abs(centerPositionPx.element - itemCenterPositionPx).roundToInt()
        size.value = calculateSize(xCenterOffsetPx, maxItemWidthPx.element)
        paddingTop.value = calculatePaddingTop(xCenterOffsetPx, maxItemWidthPx.element)
    }
}
