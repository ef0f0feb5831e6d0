/*
 * Lays out a RecyclerView list and shrinks each visible child by its distance from the horizontal
 * middle, rescaling after every layout pass and every horizontal scroll. Children inside a band
 * around the middle scale smoothly, and beyond it they stay at the minimum size.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.roundToInt

class ScaleLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null
    private val minScaleDistanceFactor = 0.18f
    private val scaleDownBy = 0.18f

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Vertical lists report no horizontal movement and skip scaling.
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildren()
            scrolled
        } else {
            0
        }
    }

    // Shrinks each child according to its distance from the horizontal center
    private fun scaleChildren() {
        val midPoint = width / 2f
        val startEndScaleDistance = midPoint * minScaleDistanceFactor
        var scale: Float
        var offset: Float
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                // With a width of 1000 the band is 500 × 0.18 = 90 px, so a child centred at 545
                // gets offset 45 / 90 = 0.5 and scale 1 − 0.18 × 0.5 = 0.91. Past 90 px the offset
                // clamps to 1 and the scale stays at 0.82.
                offset = abs((child.left + child.right) / 2f - midPoint) / startEndScaleDistance
                scale = 1 - scaleDownBy * offset.coerceAtMost(1f)
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // A width of 1000 gives 1000 / 0.82 ≈ 1220 px of extra layout space.
        return (width / (1 - scaleDownBy)).roundToInt()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }
}
