package velnora.com.tellarix.hidrateandroid.history.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import velnora.com.tellarix.hidrateandroid.R

/**
 * The small downward triangle drawn under a chart tooltip, pointing at the touched bar. It has a
 * fixed 16 x 8 dp size, so its width and height are known when the tooltip places it.
 */
class ChartMarkerArrowView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.card_background)
        style = Paint.Style.FILL
    }
    private val path = Path()

    init {
        val density = context.resources.displayMetrics.density
        val width = (16 * density).toInt()
        val height = (8 * density).toInt()
        layoutParams = ViewGroup.LayoutParams(width, height)
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width / 2f, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
