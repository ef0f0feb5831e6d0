/*
 * Draws a flat top app bar with a semibold title, an optional back or close button and optional
 * trailing actions, all using the theme's text and card colors. The navigation slot is built only
 * when a back handler is passed, and showCloseIcon then picks which glyph fills it.
 */
package velnora.com.design.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tellarix.design.R

import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor

/**
 * Callers may omit every argument except title, which gives a bar with only the title.
 */
@Composable
fun TellarixToolbar(
    title: String,
    onBackPressed: (() -> Unit)? = null,
    actionIcons: (@Composable RowScope.() -> Unit)? = null,
    showCloseIcon: Boolean = false,
) {
    // Elevation is zero, so no shadow is drawn. A null actionIcons falls back to an empty lambda
    // because the actions slot must not be null.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.wrapContentWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily
                )
            )
        },
        // The navigation icon is only shown when a back handler is supplied
        navigationIcon = if (onBackPressed != null) {
            {
                // Inside this branch onBackPressed is known to be non-null, so it can be passed
                // straight as the click handler.
                IconButton(onClick = onBackPressed) {
                    // showCloseIcon has no effect when onBackPressed is null, because the whole
                    // navigation slot is skipped.
                    if (showCloseIcon) {
                        // The close glyph is 20dp against the back arrow's 24dp. Both use
                        // R.string.back as their description, so accessibility services read the
                        // same label for either.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.back),
                            modifier = Modifier.size(20.dp),
                            tint = textColor
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = stringResource(id = R.string.back),
                            modifier = Modifier.size(24.dp),
                            tint = textColor,
                        )
                    }
                }
            }
        } else null,
        actions = actionIcons ?: {},
        backgroundColor = cardBackgroundColor,
        elevation = 0.dp,
    )
}

@Preview(showBackground = true)
@Composable
private fun TellarixToolbarPreview() {
    // The no-op back handler makes the navigation icon appear. Since showCloseIcon keeps its false
    // default, the preview shows the back arrow.
    TellarixToolbar(
        title = "Toolbar",
        onBackPressed = {},
        actionIcons = {}
    )
}
