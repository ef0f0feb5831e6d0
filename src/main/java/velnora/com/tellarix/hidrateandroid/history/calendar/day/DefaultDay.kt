/*
 * Draws one day cell of the history calendar as a square Compose item. DefaultDay chooses between
 * a plain bordered date circle and, when per-day sip data is supplied, CircularProgressDate, which
 * turns that day's amount and goal into a progress ring. CustomCircularProgressIndicator asks
 * getDayCircleTypeFromSipMap whether the ring stands alone or joins the rings of neighbouring
 * goal-met days in the same week. It then picks matching padding and one of the DrawScope helpers.
 * All geometry relies on the square cell and the shared RING_PADDING inset.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.day

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.exhaustive

import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.history.calendar.week.rotateRight
import velnora.com.tellarix.hidrateandroid.history.month.MonthlySipData

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale

import kotlin.math.max

/**
 * Inset in dp between the cell edge and its rings. It is doubled for the selected-day disc and
 * added to the stroke width for the inner selection circle.
 */
private const val RING_PADDING = 2

/**
 * Emits up to two siblings into its parent: first a clickable circular overlay, but only in DAY
 * view when selection is allowed and a click handler exists, and then the visible content. Days
 * that cannot be selected are dimmed to 30% alpha whether or not a click target exists.
 */
@Composable
fun DefaultDay(
    state: DayState,
    historyCalendarItem: HistoryCalendarItem,
    modifier: Modifier = Modifier,
    dayOnClick: ((LocalDate) -> Unit)?,
    allowSelection: Boolean,
    sipMap: Map<Int, MonthlySipData>? = null,
    isCurrentlySelectedLocalDate: Boolean,
    isSelector: Boolean
) {
    val date = state.date

    // One base modifier is shared by the overlay, border and content so they line up. The 4dp
    // inset applies only outside MONTH view and without sip data, because ring cells pad
    // themselves with RING_PADDING.
    var boxModifier = modifier
        .aspectRatio(1f)
        .alpha(if (!allowSelection) 0.3f else 1f)
        .padding(if (historyCalendarItem != HistoryCalendarItem.MONTH && sipMap == null) 4.dp else 0.dp)

    // Only plain day cells get an outline circle; ring cells draw their own track instead.
    if (sipMap == null) {
        boxModifier = boxModifier.border(BorderStroke(1.dp, colorResource(R.color.text_color)), CircleShape)
    }

    // The overlay hands the captured date back to the caller. The clip to CircleShape keeps the
    // ripple inside the round cell.
    if (historyCalendarItem == HistoryCalendarItem.DAY && allowSelection && dayOnClick != null) {
        Box(
            modifier = boxModifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = colorResource(id = R.color.ripple_color)
                    ),
                    onClick = { dayOnClick.invoke(date) }
                )
                .fillMaxSize()
        )
    }

    if (sipMap != null) {
        CircularProgressDate(
            sipMap = sipMap,
            date = date,
            modifier = boxModifier,
            isCurrentlySelectedLocalDate = isCurrentlySelectedLocalDate,
            historyCalendarItem = historyCalendarItem,
            isBeforeCurrentDate = if (isSelector) allowSelection else true
        )
    } else {
        var dayBoxModifier = boxModifier

        // The selected day in DAY view gets a water-coloured disc inset 4dp. Padding comes before
        // background, so the disc sits inside the 1dp border rather than covering it.
        if (isCurrentlySelectedLocalDate && historyCalendarItem == HistoryCalendarItem.DAY) {
            dayBoxModifier = dayBoxModifier
                .padding(RING_PADDING.dp + RING_PADDING.dp)
                .background(water, CircleShape)
        }

        Box(
            modifier = dayBoxModifier,
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = date.dayOfMonth.toString(),
                style = getTextStyleBasedOnDisplay(historyCalendarItem, isCurrentlySelectedLocalDate = isCurrentlySelectedLocalDate),
            )
        }
    }

}

@Composable
private fun CircularProgressDate(
    sipMap: Map<Int, MonthlySipData>,
    date: LocalDate,
    modifier: Modifier,
    isCurrentlySelectedLocalDate: Boolean,
    historyCalendarItem: HistoryCalendarItem,
    isBeforeCurrentDate: Boolean
) {
    // A missing day counts as 0 of 0. Dividing by at least 1 avoids division by zero: an amount of
    // 1500 with a goal of 2000 gives 0.75, while a goal of 0 leaves progress equal to the raw
    // amount.
    val monthlySipData = sipMap.getOrDefault(date.dayOfMonth, MonthlySipData(0f, 0f))
    val progress = monthlySipData.amount / max(1f, monthlySipData.goal)
    // DAY view uses a 3dp ring; the smaller MONTH and score cells use 1dp.
    val strokeWidth = if (historyCalendarItem == HistoryCalendarItem.DAY) 3.dp else 1.dp

    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // Render background progress circle if under goal
        if (progress < 1f) {
            // Its padding matches the RING_PADDING inset of FULL and PARTIAL canvases, so the grey
            // track lies exactly under the foreground arc.
            CircularProgressIndicator(
                progress = 1f,
                modifier = Modifier.fillMaxSize().padding(RING_PADDING.dp),
                color = colorResource(id = R.color.ring_progress_background),
                strokeWidth = strokeWidth
            )
        }

        // Render foreground progress circle
        val oldProgress = remember {
            mutableStateOf(0f)
        }

        val newProgress = progress

        // Once progress reaches 1, the goal colour is used and isComplete is set, so
        // drawCircularIndicator paints with that colour instead of water.
        CustomCircularProgressIndicator(
            progress = newProgress,
            modifier = Modifier.fillMaxSize(),
            color = if (newProgress >= 1f) colorResource(id = R.color.goal) else colorResource(id = R.color.ring_progress),
            isComplete = newProgress >= 1f,
            strokeWidth = strokeWidth,
            sipMap = sipMap,
            date = date,
            isCurrentlySelectedLocalDate = isCurrentlySelectedLocalDate,
            isDayCalendar = historyCalendarItem == HistoryCalendarItem.DAY
        )

        // The text is composed last in the Box, so it draws on top of both rings and any selection
        // disc.
        Text(
            text = date.dayOfMonth.toString(),
            style = getTextStyleBasedOnDisplay(historyCalendarItem, isCurrentlySelectedLocalDate = isCurrentlySelectedLocalDate),
        )

        oldProgress.value = newProgress
    }
}

@Composable
private fun CustomCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
    isComplete: Boolean,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    sipMap: Map<Int, MonthlySipData>,
    date: LocalDate,
    isCurrentlySelectedLocalDate: Boolean,
    isDayCalendar: Boolean
) {

    // Both strokes have the same width. FULL rings use the butt cap so a closed circle has no
    // overlapping ends, and PARTIAL arcs use the round cap.
    val stroke = with(LocalDensity.current) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Butt,
        )
    }

    val roundedStroke = with(LocalDensity.current) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Round,
        )
    }

    val dayCircleType = getDayCircleTypeFromSipMap(sipMap, date)
    // Each joined shape drops padding on the side where it meets a neighbour, so its lines run to
    // the cell edge and continue into the next cell. FULL and PARTIAL are inset on all sides.
    val canvasResizedModifier = when (dayCircleType) {
        DayCircleType.FULL,
        DayCircleType.PARTIAL -> {
            modifier.padding(RING_PADDING.dp)
        }
        DayCircleType.LEFT_HALF_CIRCLE -> modifier.padding(start = RING_PADDING.dp, top = RING_PADDING.dp, bottom = RING_PADDING.dp)
        DayCircleType.CONNECTING -> modifier.padding(top = RING_PADDING.dp, bottom = RING_PADDING.dp)
        DayCircleType.RIGHT_HALF_CIRCLE -> modifier.padding(top = RING_PADDING.dp, bottom = RING_PADDING.dp, end = RING_PADDING.dp)
    }.exhaustive

    // In DAY view the selected date gets a filled disc inside the ring. It is inset by both ring
    // paddings plus the stroke width so it clears the arc, for example 2 + 3 + 2 = 7dp from each
    // edge. It is composed before the Canvas, so the ring draws over it.
    if (isCurrentlySelectedLocalDate && isDayCalendar) {
        var selectionRingBoxModifier = Modifier
            .fillMaxSize()
            .padding(RING_PADDING.dp + strokeWidth + RING_PADDING.dp)

        val selectionRingColor = if (progress >= 1f) R.color.goal else R.color.ring_progress

        selectionRingBoxModifier = selectionRingBoxModifier
            .background(colorResource(id = selectionRingColor), CircleShape)

        Box(
            modifier = selectionRingBoxModifier,
            contentAlignment = Alignment.TopStart
        ) {}
    }

    Canvas(
        canvasResizedModifier
    )  {
        // Sweep in degrees measured from 270, which is the top in Compose's
        // clockwise-from-3-o'clock convention; progress 0.5 sweeps 180 degrees. The half-circle
        // and connecting shapes ignore progress, because they are chosen only for days at or over
        // goal.
        val degrees = progress * 360f
        when (dayCircleType) {
            DayCircleType.LEFT_HALF_CIRCLE -> drawLeftHalfCircle(270f, color, stroke)
            DayCircleType.CONNECTING -> drawConnectingDay(color, stroke)
            DayCircleType.RIGHT_HALF_CIRCLE -> drawRightHalfCircle(270f, color, stroke)
            DayCircleType.FULL -> drawCircularIndicator(270f, degrees, color, isComplete, stroke)
            DayCircleType.PARTIAL -> drawCircularIndicator(270f, degrees, color, isComplete, roundedStroke)
        }.exhaustive
    }
}

// Decides how a day's goal ring joins the rings of completed neighbouring days within the week.
private fun getDayCircleTypeFromSipMap(sipMap: Map<Int, MonthlySipData>,date: LocalDate): DayCircleType {
    // Neighbours are looked up by day-of-month keys. A missing key falls back to 0 of 0, which is
    // progress 0, so a run does not join past a day that has no entry.
    val monthlySipData = sipMap.getOrDefault(date.dayOfMonth, MonthlySipData(0f, 0f))
    val progress = monthlySipData.amount / max(1f, monthlySipData.goal)
    val previousMonthlySipData = sipMap.getOrDefault(date.dayOfMonth - 1, MonthlySipData(0f, 0f))
    val previousProgress = previousMonthlySipData.amount / max(1f, previousMonthlySipData.goal)
    val nextMonthlySipData = sipMap.getOrDefault(date.dayOfMonth + 1, MonthlySipData(0f, 0f))
    val nextProgress = nextMonthlySipData.amount / max(1f, nextMonthlySipData.goal)
    // Week edges come from the default locale's first day of the week. The code treats first() and
    // last() of weekDays as the week's first and last days, and a run of met goals is split there.
    val startDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val weekDays = DayOfWeek.values().rotateRight(7 - startDayOfWeek.ordinal)

    // Example with a Monday-first week and goals met Tuesday through Thursday. Tuesday has an
    // unmet previous day and a met next day, giving LEFT_HALF. Wednesday has both neighbours met,
    // giving CONNECTING. Thursday has a met previous day and an unmet next day, giving RIGHT_HALF.
    // Any unmet day is PARTIAL.
    return if (progress < 1f) {
        DayCircleType.PARTIAL
    } else {
        when {
            previousProgress < 1f && nextProgress < 1f -> DayCircleType.FULL
            previousProgress < 1f && nextProgress >= 1f -> {
                // A run cannot continue past the week's last day, so a run that starts there is
                // drawn as a whole circle.
                if (date.dayOfWeek.value == weekDays.last().value) {
                    DayCircleType.FULL
                } else {
                    DayCircleType.LEFT_HALF_CIRCLE
                }
            }
            else -> {
                when {
                    previousProgress >= 1f && nextProgress >= 1f -> {
                        when {
                            // Inside a run, the week's last day closes the segment and the week's
                            // first day reopens it. A streak that crosses the week boundary
                            // therefore becomes two capped segments.
                            date.dayOfWeek.value == weekDays.last().value -> DayCircleType.RIGHT_HALF_CIRCLE
                            date.dayOfWeek.value == weekDays.first().value -> DayCircleType.LEFT_HALF_CIRCLE
                            else -> DayCircleType.CONNECTING
                        }
                    }

                    previousProgress >= 1f && nextProgress < 1f -> {
                        // A run ending on the first day of the week has no joined predecessor in
                        // its row, so it becomes a full circle. This check compares against
                        // startDayOfWeek directly rather than weekDays.
                        if (date.dayOfWeek.value == startDayOfWeek.value) {
                            DayCircleType.FULL
                        } else {
                            DayCircleType.RIGHT_HALF_CIRCLE
                        }
                    }

                    else -> DayCircleType.FULL
                }
            }
        }
    }
}

/**
 * Draws an arc of sweep degrees starting at startAngle. It uses the given colour when complete and
 * water otherwise.
 */
private fun DrawScope.drawCircularIndicator(
    startAngle: Float,
    sweep: Float,
    color: Color,
    isComplete: Boolean,
    stroke: Stroke
) {
    // To draw this circle we need a rect with edges that line up with the midpoint of the stroke.
    // To do this we need to remove half the stroke width from the total diameter for both sides.
    val diameterOffset = stroke.width / 2
    // Width is used for both sides, which relies on the square canvas. For example, a 40px canvas
    // with a 3px stroke gives a 1.5px offset and a 37px arc box, so the stroke's outer edge
    // touches the canvas edge.
    val arcDimen = size.width - 2 * diameterOffset

    if (isComplete) {
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    } else {
        drawArc(
            color = water,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    }
}

/**
 * Closes a run. A clockwise 180-degree arc from the top traces the right half, and two lines run
 * from the left edge to the centre to meet the previous cell's lines.
 */
private fun DrawScope.drawRightHalfCircle(
    startAngle: Float,
    color: Color,
    stroke: Stroke
) {
    val diameterOffset = stroke.width / 2
    val arcDimen = size.width - 2 * diameterOffset

    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = 180f,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
    // The lines sit half a stroke in from the top and bottom so they align with the ends of the
    // arc. size.width also serves as the height here, which again assumes a square.
    drawLine(color = color, start = Offset(0f, stroke.width / 2), end = Offset(size.width / 2f, stroke.width / 2), strokeWidth = stroke.width, cap = stroke.cap)
    drawLine(color = color, start = Offset(0f, size.width - stroke.width / 2), end = Offset(size.width / 2f, size.width - stroke.width / 2), strokeWidth = stroke.width, cap = stroke.cap)
}

/**
 * Opens a run. The negative sweep goes counter-clockwise from the top through the left side, and
 * the lines run from the centre to the right edge toward the next cell.
 */
private fun DrawScope.drawLeftHalfCircle(
    startAngle: Float,
    color: Color,
    stroke: Stroke
) {
    val diameterOffset = stroke.width / 2
    val arcDimen = size.width - 2 * diameterOffset

    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = -180f,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
    drawLine(color = color, start = Offset(size.width / 2f, stroke.width / 2), end = Offset(size.width, stroke.width / 2), strokeWidth = stroke.width, cap = stroke.cap)
    drawLine(color = color, start = Offset(size.width / 2f, size.width - stroke.width / 2), end = Offset(size.width, size.width - stroke.width / 2), strokeWidth = stroke.width, cap = stroke.cap)
}

/**
 * Middle of a run: only top and bottom lines across the full width with no arc, so adjacent cells
 * form a continuous band.
 */
private fun DrawScope.drawConnectingDay(
    color: Color,
    stroke: Stroke
) {
    drawLine(color = color, start = Offset(0f, stroke.width / 2), end = Offset(size.width, stroke.width / 2), strokeWidth = stroke.width, cap = stroke.cap)
    // The bottom line is raised a further 2dp above the half-stroke inset that the half-circle
    // helpers use.
    drawLine(color = color, start = Offset(0f, size.width - stroke.width / 2 - 2.dp.toPx()), end = Offset(size.width, size.width - stroke.width / 2 - 2.dp.toPx()), strokeWidth = stroke.width, cap = stroke.cap)
}

/**
 * Both styles use the text colour, centred text and zero line height. DAY and HYDRATION_SCORE_DAY
 * use 16sp with SemiBold for the selected date, while MONTH cells use 8sp Light regardless of
 * selection.
 */
@Composable
private fun getTextStyleBasedOnDisplay(
    historyCalendarItem: HistoryCalendarItem,
    isCurrentlySelectedLocalDate: Boolean
) = when (historyCalendarItem) {
    HistoryCalendarItem.DAY, HistoryCalendarItem.HYDRATION_SCORE_DAY -> TextStyle(
        color = colorResource(R.color.text_color),
        fontSize = 16.sp,
        fontWeight = if (isCurrentlySelectedLocalDate) FontWeight.SemiBold else FontWeight.Normal,
        fontFamily = appFontFamily,
        letterSpacing = (-0.39).sp,
        textAlign = TextAlign.Center,
        lineHeight = 0.sp
    )
    HistoryCalendarItem.MONTH -> TextStyle(
        color = colorResource(R.color.text_color),
        fontSize = 8.sp,
        fontWeight = FontWeight.Light,
        fontFamily = appFontFamily,
        letterSpacing = (-0.39).sp,
        textAlign = TextAlign.Center,
        lineHeight = 0.sp
    )
}.exhaustive
