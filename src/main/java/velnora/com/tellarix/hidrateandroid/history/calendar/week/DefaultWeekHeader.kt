/*
 * Draws a calendar week header: a row of short day names, one per entry in daysOfWeek, followed by
 * a 1dp divider line. The titles appear in list order, so the caller decides which day starts the
 * week. rotateRight supplies that reordering: it shifts an array's last elements to the front.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar.week

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.dividerColor
import velnora.com.design.theme.textColor

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * An empty daysOfWeek still draws the padded title row and the divider, with no titles.
 */
@Composable
fun DefaultWeekHeader(
    daysOfWeek: List<DayOfWeek>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the title row and to each title, not to this Column, so
    // padding passed in is applied at both levels.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Add week days name titles
        Row(
            modifier = modifier
                .padding(
                top = 12.dp,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Locale.ROOT keeps the names the same on every device instead of following the user's
            // language.
            repeat(daysOfWeek.size) {
                // weight(1f) gives each title an equal share of the row width, so seven days get
                // one seventh each.
                Text(
                    text = daysOfWeek[it].getDisplayName(TextStyle.SHORT, Locale.ROOT),
                    modifier = modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = androidx.compose.ui.text.TextStyle(
                        color = textColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily
                    ),
                )
            }
        }
        // Separator below the week days titles
        Row(
            modifier = Modifier.padding(
                bottom = 8.dp
            ).height(1.dp)
                .fillMaxSize()
                .background(dividerColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {}
    }
}

/**
 * Moves the last n elements to the front: DayOfWeek.values().rotateRight(1) turns MONDAY to SUNDAY
 * into SUNDAY to SATURDAY. An n at or above the size returns the array unchanged as a list, and a
 * negative n throws.
 */
fun <T> Array<T>.rotateRight(n: Int): List<T> = takeLast(n) + dropLast(n)
