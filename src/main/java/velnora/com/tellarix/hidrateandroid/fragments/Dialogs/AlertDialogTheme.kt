/*
 * Holds the shared corner shape, paddings and text styles for the alert dialogs. The text styles
 * are getters, so each read builds a new TextStyle from the design theme's textColor and
 * appFontFamily.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.textColor

object AlertDialogTheme {
    val shape = RoundedCornerShape(40.dp)

    val topBottomPadding = 32.dp
    val padding = 20.dp
    val horizontalSpacing = 10.dp

    val title: TextStyle
    /**
     * The getter is marked composable, so it can only be read from inside a composable function.
     */
    @Composable
    get() = TextStyle(
        color = textColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily
    )

    val text: TextStyle
    @Composable
    get() = TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        fontFamily = appFontFamily
    )
}
