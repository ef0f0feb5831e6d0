/*
 * Builds a tooltip through chained setters, each storing a value on this object or on its
 * BubbleLayout. show() places the bubble in the activity's content frame, measures it and
 * positions it from the target's and root's window coordinates. It can also schedule a close.
 * close removes the bubble and then calls the hide listener. BubbleLayout paints the rounded box
 * and arrow itself and adds the arrow's height to its bottom padding, so the content sits inside
 * the box.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A speech bubble shown over the screen above a target view, with an arrow pointing at it. Built
 * with chained calls from on(view); show() adds it to the activity's content, close() removes it.
 */
class ViewTooltip private constructor(private val target: View) {

    enum class Position { TOP }

    enum class ALIGN { CENTER }

    /**
     * Made once per tooltip, so setters configure it before show and a repeated show reuses it.
     */
    private val bubble = BubbleLayout(target.context)
    private var text: String? = null
    private var textColor = Color.BLACK
    private var customView: View? = null
    /**
     * Gap in pixels between the arrow's tip and the target's top edge.
     */
    private var distance = 0
    private var autoHide = false
    /**
     * Milliseconds passed to postDelayed.
     */
    private var hideAfter = 0L
    private var clickToHide = false
    private var hideListener: View.OnClickListener? = null

    /**
     * The box and arrow are both drawn with this paint, so they share the colour.
     */
    fun color(color: Int) = apply { bubble.paint.color = color }

    fun textColor(color: Int) = apply { textColor = color }

    fun text(text: String?) = apply { this.text = text }

    fun customView(view: View) = apply { customView = view }

    fun distanceWithView(distance: Int) = apply { this.distance = distance }

    fun corner(corner: Int) = apply { bubble.corner = corner.toFloat() }

    /**
     * In pixels; applyPadding adds it below the content.
     */
    fun arrowHeight(height: Int) = apply { bubble.arrowHeight = height }

    fun arrowWidth(width: Int) = apply { bubble.arrowWidth = width }

    /**
     * Only stored here; show applies it through applyPadding together with the arrow height.
     */
    fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply { bubble.contentPadding.set(left, top, right, bottom) }

    fun autoHide(autoHide: Boolean, duration: Long) = apply {
        this.autoHide = autoHide
        hideAfter = duration
    }

    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

    /**
     * 4dp of elevation, for example 11 px on a density of 2.75.
     */
    fun withShadow(withShadow: Boolean) = apply { bubble.elevation = if (withShadow) 4f * target.resources.displayMetrics.density else 0f }

    /** Only above the target is supported. */
    fun position(position: Position) = this

    /** Only centred on the target is supported. */
    fun align(align: ALIGN) = this

    /** The listener is called with the bubble's view when it closes. */
    fun onHide(listener: View.OnClickListener) = apply { hideListener = listener }

    fun show() {
        // Without an activity behind the target's context, show does nothing.
        val root = findActivity(target.context)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A custom view replaces the text view, so text and textColor then have no effect.
        val content = customView ?: TextView(target.context).also {
            it.text = text
            it.setTextColor(textColor)
        }
        (content.parent as? ViewGroup)?.removeView(content)
        // Drops the content of an earlier show.
        bubble.removeAllViews()
        bubble.addView(content)
        bubble.applyPadding()
        // A tap anywhere on the bubble hides it, after its content has handled the tap.
        if (clickToHide) bubble.onTapped = { bubble.post { close() } }
        // Added as the last child of the content frame, so it draws above the screen's other
        // views.
        root.addView(bubble, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Measured by hand because layout has not run yet and x and y need its size now; the width
        // is capped at the root's width.
        bubble.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Both locations are in window coordinates, so their difference is the target's offset
        // inside the root.
        val targetLocation = IntArray(2).also { target.getLocationInWindow(it) }
        val rootLocation = IntArray(2).also { root.getLocationInWindow(it) }
        // Centred above the target, the arrow's tip the given distance from its top edge.
        bubble.x = (targetLocation[0] - rootLocation[0] + target.width / 2 - bubble.measuredWidth / 2).toFloat()
            .coerceIn(0f, (root.width - bubble.measuredWidth).coerceAtLeast(0).toFloat())
        // Example: a target at x 300 and 100 wide, a 400 wide bubble and a 1080 wide root at 0
        // give x = 300 + 50 - 200 = 150, kept between 0 and 680 so the bubble stays within the
        // root. With the target's top at 500, a 120 high bubble and distance 10, y = 370.
        bubble.y = (targetLocation[1] - rootLocation[1] - bubble.measuredHeight - distance).toFloat()

        // If the bubble was closed earlier, close finds no parent and returns.
        if (autoHide) bubble.postDelayed({ close() }, hideAfter)
    }

    fun close() {
        // A bubble that is not attached returns without calling the listener, so repeated closes
        // report only once.
        val parent = bubble.parent as? ViewGroup ?: return
        parent.removeView(bubble)
        hideListener?.onClick(bubble)
    }

    /**
     * Follows ContextWrapper base contexts, since a view's context may wrap the activity.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /**
     * Draws a rounded box in the tooltip colour with a downward arrow under its middle.
     */
    private class BubbleLayout(context: Context) : FrameLayout(context) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val contentPadding = android.graphics.Rect()
        var corner = 0f
        var arrowHeight = 0
        var arrowWidth = 0
        var onTapped: (() -> Unit)? = null
        private val path = Path()
        private val box = RectF()

        init {
            // A ViewGroup skips onDraw by default; this turns it on so the box and arrow are
            // painted.
            setWillNotDraw(false)
        }

        fun applyPadding() {
            // The extra bottom padding keeps the arrow's strip free of content.
            setPadding(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom + arrowHeight)
        }

        /**
         * Children get the event first. Once onTapped is set, every event returns true, so the
         * bubble also keeps a DOWN its children ignore and then gets the UP that calls onTapped.
         */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            val handled = super.dispatchTouchEvent(event)
            val tapped = onTapped ?: return handled
            if (event.actionMasked == MotionEvent.ACTION_UP) tapped()
            return true
        }

        override fun onDraw(canvas: Canvas) {
            // The box ends arrowHeight above the bottom; the arrow's tip reaches the very bottom,
            // under the middle.
            box.set(0f, 0f, width.toFloat(), (height - arrowHeight).toFloat())
            path.reset()
            path.addRoundRect(box, corner, corner, Path.Direction.CW)
            val middle = width / 2f
            path.moveTo(middle - arrowWidth / 2f, box.bottom)
            path.lineTo(middle, height.toFloat())
            path.lineTo(middle + arrowWidth / 2f, box.bottom)
            path.close()
            // onDraw runs before the children are drawn, so the content appears on top of the
            // shape.
            canvas.drawPath(path, paint)
            super.onDraw(canvas)
        }
    }

    companion object {
        @JvmStatic
        fun on(view: View) = ViewTooltip(view)
    }
}
