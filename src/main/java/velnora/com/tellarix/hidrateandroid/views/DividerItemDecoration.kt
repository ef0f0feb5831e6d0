/*
 * getItemOffsets reserves space under each row except the last, and onDraw paints the divider
 * drawable into that space, across the list's width inside its padding.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a divider under every row of a vertical list except the last.
 */
class DividerItemDecoration(context: Context?, dividerRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null when no context is given; then no space is reserved and nothing is drawn.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, dividerRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view with no adapter position. The last item, at itemCount - 1,
        // gets no space.
        if (divider != null && position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            // coerceAtLeast(0) turns the -1 that drawables without a size report into no offset.
            outRect.bottom = divider.intrinsicHeight.coerceAtLeast(0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Shadows the field with a non-null local, so the loop needs no null checks.
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The divider begins below the child's bottom margin, and it is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight.coerceAtLeast(0))
            divider.draw(canvas)
        }
    }
}
