/*
 * Defines the app's text styles as Composable getters and combines some of them into a Material
 * Typography. Each getter builds a new TextStyle on every read and picks darkText or lightText
 * from isSystemInDarkTheme(). Any style can therefore be read only during composition, and it
 * follows the system theme at that moment. The typography getter fills the h1 to h3, subtitle1,
 * body1 and caption slots from styles here and fills the rest from Material defaults. The private
 * styles reach the UI only through typography.
 */
package velnora.com.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 *  Provide the text styling for Tellarix Now.
 *
 *  [typography] will provide the text styles to provide a consistent look and feel to the app
 *
 */
object TellarixTypography {


    /**
     * Material's stock styles are created once and supply every slot that typography does not
     * override; only their font family is replaced.
     */
    private val defaultTypography = Typography()
    /**
     * Largest heading: 32sp text on a 40sp line, with -0.18sp letter spacing pulling glyphs
     * closer. FontWeight(400) is the same weight as FontWeight.Normal.
     */
    private val h1: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  32.sp,
            fontWeight = FontWeight(400),
            fontFamily = appFontFamily,
            letterSpacing = (-0.18).sp,
            lineHeight = 40.sp
        )
    /**
     * 24sp on a 32sp line, with the same 8sp gap between size and line height as h1.
     */
    private val h2: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  24.sp,
            fontWeight = FontWeight(400),
            fontFamily = appFontFamily,
            lineHeight = 32.sp
        )
    /**
     * Public, so callers can use it directly as well as through typography's h3 slot.
     */
    val h3: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  20.sp,
            fontWeight = FontWeight(400),
            fontFamily = appFontFamily,
            lineHeight = 28.sp
        )
    /**
     * Reaches the UI only as typography's subtitle1 slot.
     */
    private val subHeader: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  18.sp,
            fontWeight = FontWeight(400),
            fontFamily = appFontFamily,
            lineHeight = 24.sp
        )
    /**
     * FontWeight(200) is ExtraLight. The style is 16sp on a 22sp line, is public and is also used
     * as body1.
     */
    val body: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 16.sp,
            fontWeight = FontWeight(200),
            fontFamily = appFontFamily,
            lineHeight = 22.sp
        )
    /**
     * Reaches the UI only as typography's caption slot.
     */
    private val caption: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  14.sp,
            fontWeight = FontWeight(200),
            fontFamily = appFontFamily,
            lineHeight = 20.sp
        )
    /**
     * No lineHeight is set, so line height stays unspecified and is resolved from whatever style
     * this is merged with.
     */
    val small: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily,
        )
    /**
     * Typography does not use this style, because its overline slot comes from the Material
     * default. Callers must read this style directly to get it.
     */
    val overline: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize =  12.sp,
            fontWeight = FontWeight(200),
            fontFamily = appFontFamily,
            lineHeight = 18.sp
        )

    /**
     * Same 20sp size as h3, but SemiBold and with no line height.
     */
    val title: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily
        )

    /**
     * Heaviest weight in the object, ExtraBold at 28sp.
     */
    val initials: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 28.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = appFontFamily
        )

    /**
     * Same 16sp size as body, but at Normal weight with -0.39sp letter spacing.
     */
    val normal: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily,
            letterSpacing = (-0.39).sp
        )

    val onboardTitle: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )

    val onboardSubtitle: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily
        )

    /**
     * Largest size here at 36sp; liquidSubtitle shares its Medium weight and positive 0.4sp
     * spacing.
     */
    val liquidTitle: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 36.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            letterSpacing = 0.4.sp
        )
    val liquidSubtitle: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            letterSpacing = 0.4.sp
        )
    /**
     * The only style that sets textAlign; Center applies when the text is laid out as a paragraph.
     */
    val toggleText: TextStyle
        @Composable get() = TextStyle(
            color = if (isSystemInDarkTheme()) darkText else lightText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily,
            letterSpacing = (-0.29).sp,
            textAlign = TextAlign.Center
        )

    /**
     * Rebuilt on every read, so it picks up theme changes. The six custom slots carry the
     * theme-dependent colour, while slots taken from defaultTypography keep Material's own sizes
     * and weights.
     */
    val typography:Typography
        @Composable get() = Typography(
            defaultFontFamily = appFontFamily,
            h1 = h1.copy(fontFamily = appFontFamily),
            h2 = h2.copy(fontFamily = appFontFamily),
            h3 = h3.copy(fontFamily = appFontFamily),
            h4 = defaultTypography.h4.copy(fontFamily = appFontFamily),
            h5 = defaultTypography.h5.copy(fontFamily = appFontFamily),
            h6 = defaultTypography.h6.copy(fontFamily = appFontFamily),
            subtitle1 = subHeader.copy(fontFamily = appFontFamily),
            subtitle2 = defaultTypography.subtitle2.copy(fontFamily = appFontFamily),
            body1 = body.copy(fontFamily = appFontFamily),
            body2 = defaultTypography.body2.copy(fontFamily = appFontFamily),
            button = defaultTypography.button.copy(fontFamily = appFontFamily),
            caption = caption.copy(fontFamily = appFontFamily),
            overline = defaultTypography.overline.copy(fontFamily = appFontFamily)
        )
}
