/*
 * Draws one calendar item's display name as a single-line label, cut off with an ellipsis, whose
 * colour and weight follow a shared selection state.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R

/**
 * Reading the MutableState during composition means that writing a different item into it
 * recomposes this label with the new styling.
 */
internal class ContentStateItemText(
    private val selectedTwoSegment: MutableState<HistoryCalendarItem>
) : @Composable (HistoryCalendarItem) -> Unit {
    @Composable
    override fun invoke(item: HistoryCalendarItem) {
        Text(
            item.displayName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(if (selectedTwoSegment.value == item) R.color.frost else R.color.text_color),
                fontSize = 12.sp,
                fontWeight = if (selectedTwoSegment.value == item) FontWeight.Bold else FontWeight.Normal,
                fontFamily = appFontFamily,
                letterSpacing = (-0.29).sp
            )
        )
    }
}
