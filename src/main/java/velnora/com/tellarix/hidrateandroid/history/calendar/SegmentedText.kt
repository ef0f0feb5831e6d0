/*
 * Draws one segment label as single-line, 12sp, weight-500 text in the app font family, colored
 * from the text_color resource.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R

// Text shown for a segment.
@Composable
internal fun SegmentedText(text: String) {
    // maxLines = 1 with Ellipsis keeps a long label from wrapping onto extra lines.
    Text(
        text = text,
        style = TextStyle(
            color = colorResource(id = R.color.text_color),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = appFontFamily),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
