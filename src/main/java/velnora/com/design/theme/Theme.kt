/*
 * Wraps composable content in a Material theme and picks the dark or light palette from the system
 * setting, unless the caller passes darkTheme. Both palettes share the primary color and a
 * transparent background and differ in surface and on-colors. Typography and shapes come from
 * shared theme values.
 */
package velnora.com.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val DarkColorPalette = darkColors(
    primary = water,
    background = Color.Transparent,
    surface = cardBackgroundDark,
    onPrimary = darkBackground,
    onSecondary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White
)

private val LightColorPalette = lightColors(
    primary = water,
    background = Color.Transparent,
    surface = cardBackgroundLight,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black
)

@Composable
fun TellarixTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = TellarixTypography.typography,
        shapes = shapes,
        content = content
    )
}
