/*
 * Holds the app's colour palette as fixed ARGB constants, and picks between light and dark pairs
 * through composable getters. Each getter calls isSystemInDarkTheme on every read, so its result
 * follows the system dark-mode setting and it can only be read inside a composable. The plain
 * constants hold the raw values. The getters choose the dark or the light constant, and aliases
 * such as Frost, Ink and AlertNeutral reuse another constant's value.
 */
package velnora.com.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Water = Color(0xFF1FADFF)
val LightText = Color(0xFF1C1C22)
val DarkText = Color(0xFFEFF5FF)
val SecondaryDarkText = Color(0xFFCED3E2)
val SecondaryLightText = Color(0xFF5C5C6E)
/**
 * Colour literals are in 0xAARRGGBB form, so the leading byte is alpha: 0x40 is 64 of 255, about
 * 25% opaque, while 0xFF is fully opaque.
 */
val FaintTextLightColor = Color(0x40EFF5FF)
val FaintTextDarkColor = Color(0x551C1C22)

val DarkBackground = Color(0xFF121212)

val CardBackgroundLight = Color(0xBFFFFFFF)
val CardBackgroundDark = Color(0x1AFFFFFF)
/**
 * The light and dark variants here hold identical values, so CardBackground8Color and
 * CardBackground4Color return the same colour in both themes.
 */
val CardBackground8Light = Color(0x12FFFFFF)
val CardBackground8Dark = Color(0x12FFFFFF)
val CardBackground4Light = Color(0x08FFFFFF)
val CardBackground4Dark = Color(0x08FFFFFF)
val CardBackgroundNoAlphaLight = Color(0xFFFFFFFF)
val CardBackgroundNoAlphaDark = Color(0xFF1C1C22)
val CardBackground30Light = Color(0x4dFFFFFF)
val CardBackground30Dark = Color(0x4D1C1C22)

val Frost = DarkText
val Ink= LightText

val AddLiquidCardBackgroundLight = Color(0xFFE9EBF3)
val AddLiquidCardBackgroundDark = Color(0xCC1C1C1E)
val AddLiquidCardDisabledBackgroundLight = Color(0x7FE9EBF3)
val AddLiquidCardDisabledBackgroundDark = Color(0x7F1C1C1E)

/**
 * The light branch is fully opaque, while the dark branch is white at 0x66 alpha, so the divider's
 * strength differs between the themes.
 */
val DividerColor
    @Composable
    get() = if (!isSystemInDarkTheme()) Color(0xFF1C1C22) else Color(0x66FFFFFF)

val CardBackgroundColor
    @Composable
    get() = if (isSystemInDarkTheme()) CardBackgroundDark else CardBackgroundLight

val CardBackground4Color
    @Composable
    get() = if (isSystemInDarkTheme()) CardBackground4Dark else CardBackground4Light

val CardBackground8Color
    @Composable
    get() = if (isSystemInDarkTheme()) CardBackground8Dark else CardBackground8Light

val CardBackground30Color
    @Composable
    get() = if (isSystemInDarkTheme()) CardBackground30Dark else CardBackground30Light

val CardBackgroundNoAlpha
    @Composable
    get() = if (isSystemInDarkTheme()) CardBackgroundNoAlphaDark else CardBackgroundNoAlphaLight

val AddLiquidCardBackgroundColor
    @Composable
    get() = if (isSystemInDarkTheme()) AddLiquidCardBackgroundDark else AddLiquidCardBackgroundLight

val AddLiquidCardDisabledBackgroundColor
    @Composable
    get() = if (isSystemInDarkTheme()) AddLiquidCardDisabledBackgroundDark else AddLiquidCardDisabledBackgroundLight

val TextColor
    @Composable
    get() = if (isSystemInDarkTheme()) DarkText else LightText

val SecondaryTextColor
    @Composable
    get() = if (isSystemInDarkTheme()) SecondaryDarkText else SecondaryLightText

/**
 * The dark theme returns FaintTextLightColor, which is built on DarkText's value, and the light
 * theme returns FaintTextDarkColor, which is built on LightText's.
 */
val FaintTextColor
    @Composable
    get() = if (isSystemInDarkTheme()) FaintTextLightColor else FaintTextDarkColor

val AlertNeutral = Water
val AlertGreen = Color(0xFF27F176)
val AlertYellow = Color(0xFFFFAC00)
val AlertOrange = Color(0xFFFF7900)
val AlertRed = Color(0xFFFF375F)

/**
 * The divider at about 12% of the text colour, lighter than DividerColor.
 */
val LightDividerColor
    @Composable
    get() = if (isSystemInDarkTheme()) Color(0x1FEFF5FF) else Color(0x1F1C1C22)

/**
 * Water seen through the black bottle: a deep blue in the light theme, darker in the dark one.
 */
val TellarixBlackWater = Color(0xFF0B3A5C)
val TellarixBlackDarkWater = Color(0xFF06243A)
