/*
 * Paints a half-ring score gauge on an MPAndroidChart pie chart by replacing the library's
 * per-data-set drawing with two custom arcs. drawDataSet first draws a fixed 180° background ring
 * from a throwaway one-entry data set, then draws only entry 0 of the real data set as a gradient
 * arc over it. Both arcs start at the chart's rotation angle, are scaled by the animator's Y
 * phase, and get rounded ends when the hole is enabled and slices are not drawn under it. The
 * background pass adds "0" and "100" labels under the ring ends, and the foreground pass adds a
 * white, gradient-bordered indicator circle on the arc's rounded end. All drawing goes to the
 * renderer's mBitmapCanvas through the shared mRenderPaint, whose shader and color each pass
 * overwrites.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import velnora.com.tellarix.hidrateandroid.R

import kotlin.math.cos
import kotlin.math.sin

/**
 * Must be built with the same PieChart it is installed on, because every geometry value (circle
 * box, radius, hole radius, draw angles, rotation) is read from mChart at draw time.
 */
class HydrationScoreRenderer(chart: PieChart, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) :
    PieChartRenderer(chart, animator, viewPortHandler) {
    /**
     * Ignores every entry but the first; the background is always drawn before the foreground so
     * the gradient arc covers it.
     */
    override fun drawDataSet(canvas: Canvas, dataSet: IPieDataSet) {
        val entryCount = dataSet.entryCount

        val center = mChart.centerCircleBox

        val path = Path()
        val innerRectBuffer = RectF()

        run {
            // Sets the hole transparent on every draw, so the ring's empty center shows whatever
            // lies behind the chart.
            mChart.setHoleColor(Color.TRANSPARENT)
            var visibleAngleCount = 0

            // Counts entries whose value is not near zero; a count of one or less turns off slice
            // spacing for the foreground arc.
            for (i in 0 until entryCount) {
                if (Math.abs(dataSet.getEntryForIndex(i).y) > Utils.FLOAT_EPSILON) {
                    visibleAngleCount++
                }
            }
            var dummyVisibleCount = 0

            // the background ring is drawn from a single full-value entry
            val dummyEn = arrayOf(PieEntry(100f, "")).toMutableList()

            val dummyDataSet = PieDataSet(dummyEn, "")

            if (Math.abs(dummyDataSet.getEntryForIndex(0).y) > Utils.FLOAT_EPSILON) {
                dummyVisibleCount = 1
            }

            // The dummy set's single entry of 100 makes dummyVisibleCount exactly 1, so the
            // background always gets a slice space of 0.
            drawBackgroundArc(
                path,
                if (dummyVisibleCount > 1) getSliceSpace(dummyDataSet) else 0f,
                dummyDataSet,
                innerRectBuffer
            )

            var index = 0

            // only the first entry is drawn as the foreground arc
            while (index < entryCount) {
                if (index <= 0)
                    // With index starting at 0 this runs only once, and only when entryCount is at
                    // least 1.
                    drawForegroundArc(
                        visibleAngleCount,
                        index,
                        path,
                        if (visibleAngleCount <= 1) 0f else getSliceSpace(dataSet),
                        dataSet,
                        innerRectBuffer
                    )

                ++index
            }
        }

        // Hands the center point from centerCircleBox back to the library's MPPointF pool; it must
        // not be used after this.
        MPPointF.recycleInstance(center)
    }

    /**
     * Builds one closed path for a 180° ring segment in the background color and then writes the
     * two end labels; leftX and rightX carry the x positions of the ring ends from the path code
     * to the labels.
     */
    private fun drawBackgroundArc(
        pathBuffer: Path,
        sliceSpace: Float,
        currentDataSet: IPieDataSet,
        innerRectBuffer: RectF
    ) {
        val rotationAngle = mChart.rotationAngle

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        val circleBox = mChart.circleBox
        val center = mChart.centerCircleBox
        val radius = mChart.radius
        val drawInnerArc = mChart.isDrawHoleEnabled && !mChart.isDrawSlicesUnderHoleEnabled
        // holeRadius is a percentage of the radius, so with radius 200 px and holeRadius 80 the
        // inner edge r is 160 px; with no inner arc r is 0.
        var r = if (drawInnerArc) mChart.holeRadius / 100f * radius else 0f
        val accumulatedAngle = 0f
        // Half of the ring's thickness, used as the radius of the rounded end caps: radius 200,
        // holeRadius 80 gives (200 - 160) / 2 = 20 px, with cap centers on the middle circle at
        // 200 - 20 = 180 px.
        val radiusOffset = (radius - mChart.holeRadius * radius / 100f) / 2f
        val arcBounds = RectF()
        var leftX = 0f
        var rightX = 0f
        val entry = currentDataSet.getEntryForIndex(0)

        if (Math.abs(entry.y) > Utils.FLOAT_EPSILON) {

            // When the chart reports index 0 as highlighted and no inner arc is drawn, this
            // returns before anything is drawn, labels included.
            if (mChart.needsHighlight(0) && !drawInnerArc) {
                return
            }

            var accountForSliceSpacing = 0

            if (sliceSpace > 0f) {
                accountForSliceSpacing = 1
            }

            // Always a half circle, whatever the entry value; with phaseY 1 and rotationAngle 180
            // it runs from the left through the top to the right.
            val sliceAngle = 180f

            mRenderPaint.shader = null
            mRenderPaint.color =
                ContextCompat.getColor(mChart.context, R.color.ring_progress_background)

            val degreesToRadiansFactor = Math.PI.toFloat() / 180f

            // Turns the spacing length in pixels into degrees along the outer edge: a space of 5
            // px at radius 200 is 5 / (0.01745 × 200) ≈ 1.43°.
            val sliceSpaceAngleOuter = sliceSpace / (degreesToRadiansFactor * radius)
            val arcStartPointX: Float
            val arcStartPointY: Float

            val startAngleOuter =
                (accumulatedAngle + sliceSpaceAngleOuter / 2f) * phaseY

            val startAngle = rotationAngle + startAngleOuter

            var sweepAngle = (sliceAngle - sliceSpaceAngleOuter) * phaseY

            if (sweepAngle < 0f) {
                sweepAngle = 0f
            }

            pathBuffer.reset()

            arcStartPointX =
                center.x + radius * Math.cos((startAngle * degreesToRadiansFactor).toDouble()).toFloat()
            arcStartPointY =
                center.y + radius * Math.sin((startAngle * degreesToRadiansFactor).toDouble()).toFloat()

            // The full-circle branch below is reached only when the sweep is a whole multiple of
            // 360°, which a 180° slice never reaches.
            if (sweepAngle < 360f || sweepAngle % 360f > Utils.FLOAT_EPSILON) {
                if (drawInnerArc) {
                    // The start cap's center lies on the middle circle at the start angle; its x
                    // is kept as the position of the "0" label.
                    leftX = center.x + (radius - radiusOffset) * cos((startAngle * degreesToRadiansFactor).toDouble()).toFloat()
                    val innerArcCircleCenterY: Float = center.y + (radius - radiusOffset) * sin((startAngle * degreesToRadiansFactor).toDouble()).toFloat()
                    arcBounds.set(
                        leftX - radiusOffset,
                        innerArcCircleCenterY - radiusOffset,
                        leftX + radiusOffset,
                        innerArcCircleCenterY + radiusOffset
                    )
                    // Sweeping 180° clockwise from the side facing the chart center draws a
                    // semicircle that ends on the outer edge, so the outer arc joins it with no
                    // gap.
                    pathBuffer.arcTo(arcBounds, startAngle - 180f, 180f)
                }
                pathBuffer.arcTo(circleBox, startAngle, sweepAngle)
            } else {
                pathBuffer.addCircle(center.x, center.y, radius, Path.Direction.CW)
            }

            innerRectBuffer.set(
                center.x - r,
                center.y - r,
                center.x + r,
                center.y + r
            )

            // Ring mode needs either a real inner radius or slice spacing; otherwise the path is
            // closed toward the center and forms a wedge.
            if (drawInnerArc && (r > 0f || accountForSliceSpacing != 0)) {

                if (accountForSliceSpacing != 0) {

                    // The library's helper returns a minimum inner radius for a spaced slice; its
                    // absolute value is taken and r is raised to at least that.
                    var minSpacedRadius = calculateMinimumRadiusForSpacedSlice(
                        center,
                        radius,
                        sliceAngle * phaseY,
                        arcStartPointX,
                        arcStartPointY,
                        startAngle,
                        sweepAngle
                    )

                    if (minSpacedRadius < 0f)
                        minSpacedRadius = -minSpacedRadius

                    r = Math.max(r, minSpacedRadius)
                }

                // Same pixel-to-degree conversion as the outer edge but on the inner radius; r of
                // 0 is caught first to avoid dividing by zero.
                val sliceSpaceAngleInner = if (r == 0f) 0f else
                    sliceSpace / (Math.PI.toFloat() / 180f * r)
                val startAngleInner = rotationAngle + ((accumulatedAngle + sliceSpaceAngleInner / 2f) * phaseY)
                var innerSweepAngle = (sliceAngle - sliceSpaceAngleInner) * phaseY

                if (innerSweepAngle < 0f) {
                    innerSweepAngle = 0f
                }

                val endAngleInner = startAngleInner + innerSweepAngle

                // Only for a whole 360° sweep: a counter-clockwise inner circle cuts the hole out
                // of the full disc, and rightX is set to the center.
                if (sweepAngle >= 360f && sweepAngle % 360f <= Utils.FLOAT_EPSILON) {
                    rightX = center.x
                    pathBuffer.addCircle(center.x, center.y, r, Path.Direction.CCW)
                } else {
                    // The end cap's center on the middle circle gives the x position of the "100"
                    // label.
                    rightX = center.x + (radius - radiusOffset) * cos((endAngleInner * degreesToRadiansFactor).toDouble()).toFloat()
                    val rightInnerArcCircleCenterY = center.y + (radius - radiusOffset) * sin((endAngleInner * degreesToRadiansFactor).toDouble()).toFloat()
                    arcBounds.set(
                        rightX - radiusOffset,
                        rightInnerArcCircleCenterY - radiusOffset,
                        rightX + radiusOffset,
                        rightInnerArcCircleCenterY + radiusOffset
                    )
                    // Draws the end cap from the outer edge round to the inner edge, then the
                    // inner arc runs back to the start with a negative sweep, closing the ring
                    // outline.
                    pathBuffer.arcTo(arcBounds, endAngleInner, 180f)

                    pathBuffer.arcTo(innerRectBuffer, endAngleInner, -innerSweepAngle)
                }

            } else {

                // Without a hole the outline is closed toward the center or the spaced minimum
                // radius at the slice's middle angle, and leftX follows that point; rightX then
                // stays 0.
                if (sweepAngle % 360f > Utils.FLOAT_EPSILON) {
                    if (accountForSliceSpacing != 0) {
                        val angleMiddle = startAngle + sweepAngle / 2f
                        val minSpacedRadius = calculateMinimumRadiusForSpacedSlice(
                            center,
                            radius,
                            sliceAngle * phaseY,
                            arcStartPointX,
                            arcStartPointY,
                            startAngle,
                            sweepAngle
                        )
                        val arcEndPointX = center.x + minSpacedRadius *
                                Math.cos((angleMiddle * degreesToRadiansFactor).toDouble()).toFloat()
                        val arcEndPointY = center.y + minSpacedRadius *
                                Math.sin((angleMiddle * degreesToRadiansFactor).toDouble()).toFloat()
                        leftX = arcEndPointX
                        pathBuffer.lineTo(arcEndPointX, arcEndPointY)
                    } else {
                        pathBuffer.lineTo(center.x, center.y)
                        leftX = center.x
                    }
                }
            }

            // Closing joins the last point back to the start so the outline can be filled.
            pathBuffer.close()

            mBitmapCanvas.drawPath(pathBuffer, mRenderPaint)

            mRenderPaint.color = Color.BLUE

            val holePaintTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

            val holeSize = 10f

            // 10 dp converted to pixels for the current screen density; the labels are placed 28
            // dp below the ring center, converted the same way.
            val fontSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, holeSize,
                mChart.context.resources.displayMetrics
            )

            val textOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f,
                mChart.context.resources.displayMetrics
            )

            holePaintTextPaint.textSize = fontSize
            holePaintTextPaint.color = ContextCompat.getColor(mChart.context, R.color.text_color)

            holePaintTextPaint.typeface = ResourcesCompat.getFont(mChart.context, R.font.nunito_sans_bold)
            holePaintTextPaint.textAlign = Paint.Align.CENTER

            // Both labels are centered horizontally on the cap centers found while building the
            // path.
            mBitmapCanvas.drawText("0", leftX, center.y + textOffset, holePaintTextPaint)

            mBitmapCanvas.drawText("100", rightX , center.y + textOffset, holePaintTextPaint)

        }
    }

    /**
     * Draws entry index as a gradient arc and an indicator circle on its end; currentNumber is the
     * count of nonzero entries and switches slice spacing off when it is 1.
     */
    private fun drawForegroundArc(
        currentNumber: Int,
        index: Int,
        pathBuffer: Path,
        sliceSpace: Float,
        currentDataSet: IPieDataSet,
        innerRectBuffer: RectF
    ) {
        val rotationAngle = mChart.rotationAngle

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        val circleBox = mChart.circleBox
        val drawAngles = mChart.drawAngles
        val center = mChart.centerCircleBox
        val radius = mChart.radius
        val drawInnerArc = mChart.isDrawHoleEnabled && !mChart.isDrawSlicesUnderHoleEnabled
        var r = if (drawInnerArc) mChart.holeRadius / 100f * radius else 0f
        val accumulatedAngle = 0f
        val radiusOffset = (radius - mChart.holeRadius * radius / 100f) / 2f
        val arcBounds = RectF()

        // The angle the chart computed for this entry, so the arc length follows the entry's
        // value, e.g. 90° stays 90° of sweep at phaseY 1.
        val sliceAngle = drawAngles[index]
        // accumulatedAngle is 0, so the arc always starts at the rotation angle, lined up with the
        // background's start.
        val start = accumulatedAngle * currentNumber

        val entry = currentDataSet.getEntryForIndex(index)

        if (Math.abs(entry.y) > Utils.FLOAT_EPSILON) {

            if (mChart.needsHighlight(index) && !drawInnerArc) {
                return
            }

            var accountForSliceSpacing = 0

            // Spacing is only taken into account for slices of at most 180°.
            if (sliceSpace > 0f && sliceAngle <= 180.0) {
                accountForSliceSpacing = 1
            }

            val offset = rotationAngle

            // A horizontal gradient from x 0 to twice the center x, mirrored beyond that, so color
            // depends on screen position rather than on arc length.
            val gradient = LinearGradient(
                0f,
                0f,
                center.x * 2,
                0f,
                currentDataSet.gradientColor.startColor,
                currentDataSet.gradientColor.endColor,
                Shader.TileMode.MIRROR
            )

            mRenderPaint.shader = gradient

            val arcStartPointX: Float
            val arcStartPointY: Float

            val degreesToRadiansFactor = Math.PI.toFloat() / 180f

            // With one nonzero entry there are no neighbours to separate, so no gap is cut from
            // the outer edge.
            val sliceSpaceAngleOuter = if (currentNumber == 1) 0f else
                sliceSpace / (degreesToRadiansFactor * radius)
            val angleOuter = offset + ((start + sliceSpaceAngleOuter / 2f) * phaseY)
            var sweepAngleOuter = (sliceAngle - sliceSpaceAngleOuter) * phaseY
            if (sweepAngleOuter < 0f) { sweepAngleOuter = 0f }

            pathBuffer.reset()

            arcStartPointX =
                center.x + radius * Math.cos((angleOuter * degreesToRadiansFactor).toDouble()).toFloat()
            arcStartPointY =
                center.y + radius * Math.sin((angleOuter * degreesToRadiansFactor).toDouble()).toFloat()

            // A full 360° sweep is drawn as a whole circle, which gives no end cap.
            if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                pathBuffer.addCircle(center.x, center.y, radius, Path.Direction.CW)
            } else {

                if (drawInnerArc) {
                    val innerArcCircleCenterX: Float = center.x + (radius - radiusOffset) * cos((angleOuter * degreesToRadiansFactor).toDouble()).toFloat()
                    val innerArcCircleCenterY: Float = center.y + (radius - radiusOffset) * sin((angleOuter * degreesToRadiansFactor).toDouble()).toFloat()
                    arcBounds.set(
                        innerArcCircleCenterX - radiusOffset,
                        innerArcCircleCenterY - radiusOffset,
                        innerArcCircleCenterX + radiusOffset,
                        innerArcCircleCenterY + radiusOffset
                    )
                    pathBuffer.arcTo(arcBounds, angleOuter - 180f, 180f)
                }

                pathBuffer.arcTo(circleBox, angleOuter, sweepAngleOuter)
            }

            innerRectBuffer.set(
                center.x - r,
                center.y - r,
                center.x + r,
                center.y + r
            )

            // Stays at 0, 0 unless the rounded end cap below is drawn; the indicator circle is
            // drawn at this point either way.
            var innerCircleCenterX: Float = 0f
            var innerCircleCenterY: Float = 0f

            if (drawInnerArc &&
                (r > 0f || accountForSliceSpacing != 0
                        )
            ) {

                if (accountForSliceSpacing != 0) {

                    var minSpacedRadius = calculateMinimumRadiusForSpacedSlice(
                        center,
                        radius, sliceAngle * phaseY, arcStartPointX, arcStartPointY, angleOuter,
                        sweepAngleOuter
                    )

                    if (minSpacedRadius < 0f)
                        minSpacedRadius = -minSpacedRadius

                    r = Math.max(r, minSpacedRadius)
                }

                // Inner spacing angle is 0 for a single nonzero entry or a zero inner radius, so
                // both edges share the same start and end angles.
                val sliceSpaceAngleInner = if (currentNumber == 1 || r == 0f) 0f else
                    sliceSpace / (Math.PI.toFloat() / 180f * r)
                val startAngleInner = offset + ((start + sliceSpaceAngleInner / 2f) * phaseY)
                var sweepAngleInner = (sliceAngle - sliceSpaceAngleInner) * phaseY
                if (sweepAngleInner < 0f) { sweepAngleInner = 0f }
                val endAngleInner = startAngleInner + sweepAngleInner

                if (sweepAngleOuter >= 360f && sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON) {
                    pathBuffer.addCircle(center.x, center.y, r, Path.Direction.CCW)
                } else {

                    // the indicator circle sits on the rounded end of the arc
                    innerCircleCenterX = center.x + (radius - radiusOffset) * cos((endAngleInner * degreesToRadiansFactor).toDouble()).toFloat()
                    innerCircleCenterY = center.y + (radius - radiusOffset) * sin((endAngleInner * degreesToRadiansFactor).toDouble()).toFloat()
                    arcBounds.set(
                        innerCircleCenterX - radiusOffset,
                        innerCircleCenterY - radiusOffset,
                        innerCircleCenterX + radiusOffset,
                        innerCircleCenterY + radiusOffset
                    )
                    pathBuffer.arcTo(arcBounds, endAngleInner, 180f)

                    // After the end cap the inner arc is traced back to the start, the reverse of
                    // the outer arc.
                    pathBuffer.arcTo(innerRectBuffer, endAngleInner, -sweepAngleInner)
                }

            } else {

                if (sweepAngleOuter % 360f > Utils.FLOAT_EPSILON) {
                    if (accountForSliceSpacing != 0) {
                        val angleMiddle = angleOuter + sweepAngleOuter / 2f
                        val minSpacedRadius = calculateMinimumRadiusForSpacedSlice(
                            center,
                            radius,
                            sliceAngle * phaseY,
                            arcStartPointX,
                            arcStartPointY,
                            angleOuter,
                            sweepAngleOuter
                        )
                        val arcEndPointX = center.x + minSpacedRadius *
                                Math.cos((angleMiddle * degreesToRadiansFactor).toDouble()).toFloat()
                        val arcEndPointY = center.y + minSpacedRadius *
                                Math.sin((angleMiddle * degreesToRadiansFactor).toDouble()).toFloat()
                        pathBuffer.lineTo(arcEndPointX, arcEndPointY)
                    } else {
                        pathBuffer.lineTo(center.x, center.y)
                    }
                }
            }

            pathBuffer.close()

            // The arc is drawn before the indicator so the indicator lies on top.
            mBitmapCanvas.drawPath(pathBuffer, mRenderPaint)

            val holePaintCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)

            holePaintCirclePaint.color = Color.WHITE

            val holePaintCircleBorder = Paint(Paint.ANTI_ALIAS_FLAG)

            val indicatorBorderDashOffset = 12f

            val gradientOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorBorderDashOffset,
                mChart.context.resources.displayMetrics
            )

            // The border gradient runs diagonally across a square 12 dp either side of the
            // indicator center, from end color to start color.
            holePaintCircleBorder.shader = LinearGradient(
                innerCircleCenterX + gradientOffset,
                innerCircleCenterY + gradientOffset,
                innerCircleCenterX - gradientOffset,
                innerCircleCenterY - gradientOffset,
                currentDataSet.gradientColor.endColor,
                currentDataSet.gradientColor.startColor,
                Shader.TileMode.MIRROR
            )

            holePaintCircleBorder.style = Paint.Style.STROKE
            holePaintCircleBorder.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, mChart.context.resources.displayMetrics
            )

            // The indicator's radius is the same 12 dp as the gradient offset, so the border
            // gradient spans its full width.
            val circleSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorBorderDashOffset,
                mChart.context.resources.displayMetrics
            )

            // Fill is drawn first, then the 4 dp gradient stroke over its edge.
            mBitmapCanvas.drawCircle(innerCircleCenterX, innerCircleCenterY, circleSize, holePaintCirclePaint)
            mBitmapCanvas.drawCircle(innerCircleCenterX, innerCircleCenterY, circleSize, holePaintCircleBorder)
        }
    }
}
