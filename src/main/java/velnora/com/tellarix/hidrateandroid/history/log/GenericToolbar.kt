/*
 * Draws a fixed-height title bar whose only control is back. The button and the title are stacked
 * in one Box rather than laid out in a row, so each is placed by its own alignment.
 */
package velnora.com.tellarix.hidrateandroid.history.log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

/**
 * A 56dp bar on backgroundColor with a back arrow at the start and the title centred. With
 * shouldPadStart the arrow is inset 8dp from the edge.
 */
@Composable
fun GenericToolbar(
    title: String,
    backgroundColor: Color,
    shouldPadStart: Boolean,
    onClickBack: () -> Unit
) {
    // Fills the parent's width at 56dp and paints backgroundColor behind both children.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
    ) {
        // IconButton keeps a touch target larger than the 24dp icon; the optional start padding
        // moves the whole button inward.
        IconButton(
            onClick = onClickBack,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = if (shouldPadStart) 8.dp else 0.dp)
        ) {
            // The back string doubles as the accessibility description, and the tint follows the
            // theme's textColor.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.back),
                modifier = Modifier.size(24.dp),
                tint = textColor
            )
        }
        // Centred in the whole Box, so the title sits in the middle of the bar whether or not the
        // start padding is applied.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )
        )
    }
}
