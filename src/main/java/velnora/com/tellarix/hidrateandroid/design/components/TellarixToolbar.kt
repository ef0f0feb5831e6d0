/*
 * Draws the app's flat top bar, with a centred title in the theme font and text colour on the card
 * background, an optional back arrow and an optional row of action icons. Passing null for
 * onBackPressed leaves out the navigation slot, and passing null for actionIcons leaves the
 * actions slot empty. A preview renders the bar with a back arrow and an empty actions lambda.
 */
package velnora.com.tellarix.hidrateandroid.design.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor

@Composable
fun TellarixToolbar(
    title: String,
    onBackPressed: (() -> Unit)? = null,
    actionIcons: (@Composable RowScope.() -> Unit)? = null
) {
    // Elevation 0 keeps the bar flat on the card colour. The title's lineHeight of 41.sp is more
    // than twice its 20.sp font size, which adds vertical space around the text.
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = title,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 20.sp,
                    lineHeight = 41.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight(600),
                    color = textColor,
                    letterSpacing = 0.24.sp,
                ),
            )
        },
        navigationIcon = onBackPressed?.let {
            // The let turns a null callback into a null navigationIcon, so no arrow is drawn at
            // all instead of an arrow that does nothing.
            @Composable {
                IconButton(onClick = onBackPressed) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = textColor,
                    )
                }
            }
        },
        actions = actionIcons ?: {},
        backgroundColor = cardBackgroundColor,
        elevation = 0.dp,
    )
}

@Preview
@Composable
private fun TellarixToolbarPreview() {
    TellarixToolbar(title = "Toolbar", onBackPressed = {}, actionIcons = {})
}
