/*
 * Draws a donut chart of breakdown slices with a tappable ring and centered text that shows either
 * the total amount or the selected slice. HistoryBreakdownDonutChart turns the items into chart
 * data, or one gray placeholder slice when there are none, looks up the selected slice's name,
 * amount and percentage, and hands everything to PieChart. PieChart rescales the percentages to
 * 100, enlarges tiny slices to a minimum share, turns the shares into angles and draws each slice
 * with drawPie, starting at the top and going clockwise. Taps become an angle through
 * convertTouchEventPointToAngle and are matched against the running angle totals. The chosen index
 * goes out through onIndexChange, and the caller passes it back as selectedIndex.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.utils.ColorOrResValue
import velnora.com.tellarix.hidrateandroid.utils.ImageUrlOrRes
import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue
import kotlin.math.min

/**
 * Smallest share, in percent of the ring, that any slice is drawn with, so tiny slices keep a
 * visible and tappable arc.
 */
private const val MINIMUM_PERCENTAGE = 4f

@Composable
fun HistoryBreakdownDonutChart(
    modifier: Modifier = Modifier,
    sipBreakdownItems: List<SipBreakdownItem>,
    totalAmount: Float,
    displayMode: HistoryBreakdownDetailDisplayMode,
    onIndexChange: (Int) -> Unit = {},
    selectedIndex: Int = -1,
    isMetric: Boolean
) {
    val context = LocalContext.current

    // With no items the ring is one gray slice. Its percentage of 1 becomes the whole ring once
    // PieChart divides by the sum, and its empty name and zero amount are what appear if it is
    // selected.
    val localData = if (sipBreakdownItems.isEmpty()) {
        val grayColor = ColorOrResValue.ResValue(R.color.ring_progress_background)
        listOf(
            HistoryBreakdownDonutChartData(
                percentage = 1f,
                name = "",
                absoluteAmount = 0f,
                color = grayColor.getColor() to grayColor.getColor(),
            )
        )
    } else {
        sipBreakdownItems.map {
            // Both gradient ends use colorOne, so each slice is drawn in a flat color.
            HistoryBreakdownDonutChartData(
                absoluteAmount = it.absoluteAmount,
                percentage = it.percentage,
                name = it.displayName.getText(context),
                color = it.colorOne.getColor() to it.colorOne.getColor(),
            )
        }
    }

    // A selectedIndex of -1, or one at or past the end of localData, gives nulls, so the center
    // falls back to the total and the default label.
    PieChart(
        modifier = modifier.fillMaxSize(),
        isMetric = isMetric,
        totalAmount = totalAmount,
        mode = displayMode,
        onIndexChange = { onIndexChange(it) },
        selectedName = if (selectedIndex == -1 || selectedIndex >= localData.size) {
            null
        } else {
            localData[selectedIndex].name
        },
        selectedAmount = if (selectedIndex == -1 || selectedIndex >= localData.size) {
            null
        } else {
            localData[selectedIndex].absoluteAmount
        },
        selectedPercentage = if (selectedIndex == -1 || selectedIndex >= localData.size) {
            null
        } else {
            localData[selectedIndex].percentage
        },
        activeIndex = selectedIndex,
        localData = localData
    )
}

@Composable
private fun PieChart(
    modifier: Modifier,
    totalAmount: Float,
    mode: HistoryBreakdownDetailDisplayMode,
    onIndexChange: (Int) -> Unit,
    selectedName: String?,
    selectedAmount: Float?,
    selectedPercentage: Float?,
    activeIndex: Int,
    localData: List<HistoryBreakdownDonutChartData>,
    isMetric: Boolean
) {
    val context = LocalContext.current
    // Dividing by this sum rescales the raw percentages to add up to 100 even when the inputs do
    // not, e.g. 20, 30, 40 become about 22.2, 33.3, 44.4.
    val totalPercentageSum = localData.sumOf { it.percentage.toDouble() }.toFloat()
    // Amount each raised slice was increased by, one entry per slice that was below the minimum.
    val dataOverflow = mutableListOf<Float>()
    // Drawn share of each slice in percent, in the same order as localData.
    val dataWithMinimumPercentage: MutableList<Float> = mutableListOf()

    // Every slice gets at least MINIMUM_PERCENTAGE; the added share is later taken from the largest slice
    localData.forEach {
        var currentPercentage = it.percentage * 100 / totalPercentageSum
        if (currentPercentage < MINIMUM_PERCENTAGE) {
            dataOverflow.add(MINIMUM_PERCENTAGE - currentPercentage)
            currentPercentage = MINIMUM_PERCENTAGE
        }
        dataWithMinimumPercentage.add(currentPercentage)
    }

    dataOverflow.forEach {
        // The largest slice is searched again for every overflow entry, so different small slices
        // may be paid for by different large ones. Example: 1, 49, 50 becomes 4, 49, 50 with
        // overflow 3, then 50 drops to 47, so the shares still add up to 100.
        val mainIndex = dataWithMinimumPercentage.indices.maxByOrNull { index -> dataWithMinimumPercentage[index] } ?: -1
        if (mainIndex != -1) {
            dataWithMinimumPercentage[mainIndex] = dataWithMinimumPercentage[mainIndex] - it
        }
    }

    // Percent to degrees: 4, 49, 47 gives 14.4, 176.4, 169.2.
    val angleArray = dataWithMinimumPercentage.map { 360 * it / 100 }

    val accumulateAngleList = mutableListOf<Float>()

    // Running end angle of each slice measured from the top, e.g. 14.4, 190.8, 360; these are the
    // tap boundaries. first() needs at least one slice, which the public wrapper provides through
    // its gray placeholder.
    accumulateAngleList.add(angleArray.first())
    for (i in 1 until angleArray.size) {
       accumulateAngleList.add(angleArray[i] + accumulateAngleList[i - 1])
    }

    // In drawArc 270 degrees points straight up, the same zero that convertTouchEventPointToAngle
    // uses, so drawing and tap lookup share one origin.
    var startAngle = 270f

    BoxWithConstraints(modifier) {
        // Side of the largest square that fits, in pixels; the ring is sized from it.
        val squareSize = min(constraints.maxWidth, constraints.maxHeight)
        // Taken off the square to leave a margin around the ring for its stroke.
        val widthToRemove = with(LocalDensity.current) { 16.dp.toPx() }
        // Starts at 1 and animates to 1 with zero duration whenever localData changes, so its
        // value stays 1 and every slice is drawn at its full angle.
        val progressAnim = remember { Animatable(1f) }

        LaunchedEffect(localData) {
            progressAnim.animateTo(
                1f,
                animationSpec = tween(0)
            )
        }

        // Size of the arc's oval; drawPie centers it in the canvas.
        val offset = Size(squareSize.toFloat() - widthToRemove, squareSize.toFloat() - widthToRemove)

        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .pointerInput(localData) {
                    // Restarted whenever localData changes, so taps use current boundaries. The
                    // first boundary the tap angle does not exceed wins, e.g. 90 degrees against
                    // 14.4, 190.8, 360 selects index 1. A tap anywhere on the canvas counts,
                    // including the hole in the middle.
                    detectTapGestures(
                        onTap = {
                            val angle = convertTouchEventPointToAngle(
                                constraints.maxWidth.toFloat(),
                                constraints.maxHeight.toFloat(),
                                it.x, it.y
                            )
                            val tapIndex = accumulateAngleList.indexOfFirst { sectionDegree ->
                                angle <= sectionDegree
                            }
                            if (tapIndex != -1) {
                                // Only reports the index; the highlight changes once the caller
                                // passes it back as selectedIndex.
                                onIndexChange(tapIndex)
                            }
                        }
                    )
                }
        ) {
            // Slices are laid end to end clockwise, each starting where the previous one ended.
            angleArray.forEachIndexed { index, angle ->
                val colorOne = localData[index].color.first
                val colorTwo = localData[index].color.second
                val startFrom = startAngle
                val swipeAngle = progressAnim.value * angle
                // An activeIndex of -1 matches no slice, so nothing is highlighted.
                val isActive = index == activeIndex
                drawPie(
                    colorOne = colorOne,
                    colorTwo = colorTwo,
                    startAngle = startFrom,
                    arcProgress = swipeAngle,
                    squareSize = offset,
                    lineWidth = mode.lineWidth,
                    linePadding = mode.linePadding,
                    isActive = isActive,
                    widthToRemove = widthToRemove,
                )
                startAngle += angle
            }

            val nativeCanvas = drawContext.canvas.nativeCanvas

            // Text sizes come from the display mode, converted to pixels.
            val totalAmountTextSize = mode.totalAmountTextSize.toPx()
            val subTextTextSize = mode.subTextTextSize.toPx()

            // Shows the selected item's raw percentage rounded to a whole number, not the
            // minimum-adjusted share used for drawing, so a 1% slice drawn at 4% still reads 1%.
            // With no selection the line is empty, and the other lines keep their positions.
            val percentageText = selectedPercentage?.let { percentage ->
                "${String.format("%.0f", percentage)}%"
            } ?: ""
            // The large line is the selected slice's amount, or the total when nothing is
            // selected, formatted for the metric or imperial setting.
            val totalAmountText = selectedAmount?.let { amount ->
                amount.getShortDisplayStringFromAmountMl(isMetric)
            } ?: totalAmount.getShortDisplayStringFromAmountMl(isMetric)
            val subText = selectedName ?: context.getString(R.string.history_total_liquid_volume)

            val posX = constraints.maxWidth / 2f
            // Text is centered across the full width and vertically on the ring's center.
            val posY = size.height / 2f

            // Anchor moved down by a third of the large text size so the three lines sit around
            // the center. Example: center 200, large 30, small 12 gives 210, then baselines at 168
            // for the percentage, 204 for the amount and 232 for the label.
            val posYRelative = posY + totalAmountTextSize / 3

            // Each line uses a Paint with centered alignment, so posX marks the middle of the
            // text.
            nativeCanvas.drawText(
                percentageText,
                posX.toFloat(),
                posYRelative - totalAmountTextSize - subTextTextSize,
                Paint().apply {
                    color = ContextCompat.getColor(context, R.color.text_color_secondary)
                    textSize = subTextTextSize
                    textAlign = Paint.Align.CENTER
                    typeface = ResourcesCompat.getFont(context, R.font.nunito_sans_semi_bold)
                }
            )

            nativeCanvas.drawText(
                totalAmountText,
                posX.toFloat(),
                posYRelative - subTextTextSize / 2,
                Paint().apply {
                    color = ContextCompat.getColor(context, R.color.text_color)
                    textSize = totalAmountTextSize
                    textAlign = Paint.Align.CENTER
                    typeface = ResourcesCompat.getFont(context, R.font.nunito_sans_semi_bold)
                }
            )

            nativeCanvas.drawText(
                subText,
                posX.toFloat(),
                posYRelative + totalAmountTextSize - subTextTextSize / 1.5f,
                Paint().apply {
                    color = ContextCompat.getColor(context, R.color.text_color_secondary)
                    textSize = subTextTextSize
                    textAlign = Paint.Align.CENTER
                    typeface = ResourcesCompat.getFont(context, R.font.nunito_sans_regular)
                }
            )
        }
    }
}

/**
 * Draws one slice as a round-capped arc stroke. When the slice is selected, draws it again on top
 * in solid colorOne with a stroke 10 pixels wider.
 */
private fun DrawScope.drawPie(
    colorOne: Color,
    colorTwo: Color,
    startAngle: Float,
    arcProgress: Float,
    squareSize: Size,
    lineWidth: Float,
    linePadding: Float,
    isActive: Boolean,
    widthToRemove: Float,
) {
    val gradientBrush = Brush.linearGradient(
        colors = listOf(colorOne, colorTwo)
    )
    // Half of the smaller canvas side after the margin; topLeft centers a square of twice this
    // side in the canvas.
    val maxSize = (min(size.height - widthToRemove, size.width - widthToRemove) / 2f)
    val topLeft = Offset(size.width / 2f - maxSize, size.height / 2f - maxSize)
    val path = Path()

    // linePadding is taken off the sweep to leave a gap before the next slice; the round caps
    // reach past both arc ends by half the stroke width.
    drawArc(
        brush = gradientBrush,
        startAngle = startAngle,
        sweepAngle = arcProgress - linePadding,
        useCenter = false,
        topLeft = topLeft,
        size = squareSize,
        style = Stroke(
            width = lineWidth,
            cap = StrokeCap.Round,
        ),
    )

    if (isActive) {
        drawArc(
            brush = Brush.linearGradient(listOf(colorOne, colorOne)),
            startAngle = startAngle,
            sweepAngle = arcProgress - linePadding,
            useCenter = false,
            topLeft = topLeft,
            size = squareSize,
            style = Stroke(
                width = lineWidth + 10f,
                cap = StrokeCap.Round,
            ),
        )
    }
}

// Angle in degrees, measured clockwise from the top of the chart
fun convertTouchEventPointToAngle(
    width: Float,
    height: Float,
    xPos: Float,
    yPos: Float
): Double {
    // Offset of the touch from the canvas center. Since y grows downward, atan2 gives the angle
    // clockwise from the right-hand side.
    val x = (xPos - 0.5f * width).toDouble()
    val y = (yPos - 0.5f * height).toDouble()

    // Adding a quarter turn moves zero to the top: a tap right of center gives 90, below 180, left
    // 270, above 0.
    var c = Math.toDegrees(kotlin.math.atan2(y, x) + Math.PI / 2)

    // Taps up and to the left give values between -90 and 0, which wrap into 270 to 360, so
    // results lie from 0 up to but not including 360.
    if (c < 0) {
        c += 360
    }

    return c
}

@Composable
@Preview
private fun ChartPreview() {
    // Three items whose percentages add to 90, so the chart rescales them to about 22, 33 and 44
    // percent; none is below the minimum.
    val data = listOf(
        SipBreakdownItem(
            displayName = StringOrResValue.StringValue("Water"),
            absoluteAmount = 20f,
            displayPercentage = "20",
            colorOne = ColorOrResValue.ColorValue(Color(0xFFBF95D4)),
            imageUrlOrRes = ImageUrlOrRes.ImageUrl("https://www.google.com/lol"),
            percentage = 20f,
        ),
        SipBreakdownItem(
            displayName = StringOrResValue.StringValue("Water two!"),
            absoluteAmount = 30f,
            displayPercentage = "30",
            colorOne = ColorOrResValue.ColorValue(Color(0xFF8B0A50)),
            imageUrlOrRes = ImageUrlOrRes.ImageUrl("https://www.google.com/lol"),
            percentage = 30f,
        ),
        SipBreakdownItem(
            displayName = StringOrResValue.StringValue("Water three!"),
            absoluteAmount = 40f,
            displayPercentage = "40",
            colorOne = ColorOrResValue.ColorValue(Color(0xFFF9CE71)),
            imageUrlOrRes = ImageUrlOrRes.ImageUrl("https://www.google.com/lol"),
            percentage = 40f,
        ),
    )

    // No selectedIndex is passed, so the center shows the 400.1 total and the default label.
    HistoryBreakdownDonutChart(
        sipBreakdownItems = data,
        displayMode = HistoryBreakdownDetailDisplayMode.Detail,
        totalAmount = 400.1f,
        isMetric = false
    )
}
