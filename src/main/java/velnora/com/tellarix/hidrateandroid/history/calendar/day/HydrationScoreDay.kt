/*
 * Renders one day cell of the hydration history calendar in one of two modes, chosen by whether
 * sipMap is given. Without it, the cell is an outlined circle with the day number, filled with the
 * water color when it is the selected date in the DAY view. With it, a small day number sits above
 * a score circle from CircularProgressDate, which reads that day's map entry and picks a color
 * band from its rounded amount. Both modes share the modifier built at the top, so cell size and
 * spacing match.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.day

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.HistoryCalendarItem
import velnora.com.tellarix.hidrateandroid.history.month.MonthlySipData
import java.time.LocalDate
import kotlin.math.roundToInt

/**
 * Used both for the gap under the small day number and for the inset of the score circles, so
 * changing it moves both.
 */
private const val RING_PADDING = 0

@Composable
fun HydrationScoreDay(
    state: DayState, historyCalendarItem: HistoryCalendarItem, modifier: Modifier = Modifier,
    dayOnClick: (localDate: LocalDate) -> Unit, allowSelection: Boolean, sipMap: Map<Int, MonthlySipData>? = null,
    isCurrentlySelectedLocalDate: Boolean, isSelector: Boolean
) {
    val day = state.date

    // Shadows the parameter, so every later use of modifier gets the square aspect ratio and 4dp
    // padding. That includes both branches and CircularProgressDate.
    val modifier = modifier
        .aspectRatio(1f)
        .alpha(1f)
        .padding(4.dp)
        .let {
            // The outline ring is drawn only in plain mode. Score cells show the colored circle
            // instead.
            if (sipMap == null){
                it.border(BorderStroke(width = 1.dp, color =  colorResource(R.color.text_color)),
                    CircleShape)
            }
            else{
                it
            }
        }


        if (sipMap != null) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = day.dayOfMonth.toString(),
                    modifier = Modifier.padding(bottom = RING_PADDING.dp),
                    style = TextStyle(
                        color = colorResource(R.color.text_color_secondary),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 0.sp
                    )
                )
                // allowSelection fills the isBeforeCurrentDate slot, so it alone decides whether
                // the cell shows a colored score or an empty background circle.
                CircularProgressDate(sipMap, day,modifier, isCurrentlySelectedLocalDate, historyCalendarItem, allowSelection)
            }

        } else {
            Box(
                contentAlignment = Alignment.Center,
                modifier = if (isCurrentlySelectedLocalDate) {
                    // Selection is highlighted only in the DAY calendar item. In any other item, a
                    // selected date looks like an unselected one.
                    if (historyCalendarItem == HistoryCalendarItem.DAY) {
                        modifier.background(color = water, shape = CircleShape)
                    } else {
                        modifier
                    }
                } else {
                    modifier
                }
            ) {
                Text(
                    text = day.dayOfMonth.toString(),
                    style = TextStyle(
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 0.sp
                    )
                )
            }
        }
}
// Draws a filled circle for a single date, colored by that day's hydration score
@Composable
private fun CircularProgressDate(
    sipMap:  Map<Int, MonthlySipData>,
    day: LocalDate,
    modifier: Modifier,
    isCurrentlySelectedLocalDate: Boolean,
    historyCalendarItem: HistoryCalendarItem,
    isBeforeCurrentDate: Boolean
) {
    val map = sipMap
    // The map is keyed by day of month, so it describes one month at a time. Dates without an
    // entry fall back to a zeroed MonthlySipData instead of failing.
    val sipForDay = map.getOrDefault(day.dayOfMonth, MonthlySipData(0f, 0f))

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ){

        // Rounding happens before the thresholds. An amount of 74.6 becomes 75 and shows green,
        // while 49.4 becomes 49 and falls to orange.
        val percentage = sipForDay.amount.roundToInt()
        // Determine the brush based on the amount
        val brush = when {
            // Using the same color at both ends makes the gradient a flat fill. Bands are checked
            // from the top down, so the first match wins.
            percentage >= 75 -> Brush.linearGradient(colors = listOf(colorResource(R.color.progress_green), colorResource(R.color.progress_green)))
            percentage >= 50 -> Brush.linearGradient(colors = listOf(colorResource(R.color.progress_yellow), colorResource(R.color.progress_yellow)))
            percentage >= 25 -> Brush.linearGradient(colors = listOf(colorResource(R.color.progress_orange), colorResource(R.color.progress_orange)))
            else -> Brush.linearGradient(colors = listOf(colorResource(R.color.progress_red), colorResource(R.color.progress_red)))
        }
        // When true, the band-colored circle is drawn with the rounded number on top. The Text
        // comes after the Box, so it paints over the circle.
        if (isBeforeCurrentDate){
            // Single circle with fill indicating progress
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(RING_PADDING.dp)
                    .background(brush, CircleShape)
            )
            Text(
                text = percentage.toString(),
                style = TextStyle(
                    color = colorResource(R.color.ink),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    letterSpacing = (-0.39).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 0.sp
                )
            )
        }
        else {
            // Otherwise only the neutral background circle is shown, with no number.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(RING_PADDING.dp)
                    .background(colorResource(R.color.ring_progress_background), CircleShape)
            )
        }

    }

}
